/*
 * Computes the monthly payment of a loan that is split into a provident-fund part and a commercial
 * part. onCreateView binds five input fields and the rl_jisuan button. onClick requires all five,
 * converts the shared years to months once, and adds the two results of
 * BusinessLoanFragment.monthly, each with its own principal and rate. Nothing is kept between
 * taps: every tap reads the fields again.
 */
package com.obbetor.lovehouseagent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetor.lovehouseagent.util.ToastUtils;

import java.text.DecimalFormat;

/**
 * 组合型贷款: a provident-fund loan and a commercial loan over the same years, each at its own
 * rate; the monthly payment is the sum of their equal instalments.
 */
public class CombinedLoanFragment extends Fragment implements View.OnClickListener {
	private EditText et_gongjijin_money;//公积金贷款总额（元）
	private EditText et_gongjijin_lilv;//公积金年利率（%）
	private EditText et_shangye_money;//商业贷款总额（元）
	private EditText shangye_lilv;//商业年利率（%）
	private EditText daikuan_year;//贷款年限（年）
	private TextView jijiaqi;//每月还款

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one has
	 * to stay.
	 */
	public CombinedLoanFragment() {
	}

	// MeterHousingActivity makes it with itself, which is getActivity() once the page is attached.
	public CombinedLoanFragment(Context context) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.combined_loan_fragment, container, false);
		et_gongjijin_money = (EditText) view.findViewById(R.id.et_gongjijin_money);
		et_gongjijin_lilv = (EditText) view.findViewById(R.id.et_gongjijin_lilv);
		et_shangye_money = (EditText) view.findViewById(R.id.et_shangye_money);
		shangye_lilv = (EditText) view.findViewById(R.id.shangye_lilv);
		daikuan_year = (EditText) view.findViewById(R.id.daikuan_year);
		jijiaqi = (TextView) view.findViewById(R.id.jijiaqi);
		view.findViewById(R.id.rl_jisuan).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// All five fields must be filled, so a loan with only one part still needs an amount of 0
		// in the other. A principal of 0 at a non-zero rate adds 0 to the sum.
		if (et_gongjijin_money.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写公积金贷款总额");
			return;
		}
		if (et_gongjijin_lilv.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写公积金贷款利率");
			return;
		}
		if (et_shangye_money.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写商业贷款总额");
			return;
		}
		if (shangye_lilv.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写商业贷款利率");
			return;
		}
		if (daikuan_year.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写贷款年限");
			return;
		}
		// Both parts share this month count: "10" gives 120.
		int months = Integer.parseInt(daikuan_year.getText().toString().trim()) * 12;
		// Each part is worked out as its own equal-instalment loan. For example, 120000 at 6% in
		// both parts over 1 year gives 10327.97 + 10327.97 = 20655.94.
		double payment = BusinessLoanFragment.monthly(Double.parseDouble(et_gongjijin_money.getText().toString()),
				Double.parseDouble(et_gongjijin_lilv.getText().toString()), months)
				+ BusinessLoanFragment.monthly(Double.parseDouble(et_shangye_money.getText().toString()),
						Double.parseDouble(shangye_lilv.getText().toString()), months);
		// The "0.00" pattern rounds to two decimals and always prints both, so 5 is shown as 5.00.
		jijiaqi.setText("每月还款：" + new DecimalFormat("0.00").format(payment) + "元");
	}
}

/*
 * Computes the monthly payment of an equal-instalment loan from three text fields. onCreateView
 * binds the fields and the start button. onClick checks that none is empty, parses them and hands
 * them to the static monthly method, then writes the result to jijiaqi with two decimals. monthly
 * keeps no state, so CombinedLoanFragment can call it twice, once for each of its two loans.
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
 * 商业贷款: the loan total, its years and the annual rate give the monthly payment of equal
 * instalments (等额本息).
 */
public class BusinessLoanFragment extends Fragment implements View.OnClickListener {
	private EditText daikuan_ed;//贷款总额（元）
	private EditText daikuan_year;//贷款年限（年）
	private EditText bfb;//年利率（%）
	private TextView jijiaqi;//每月还款

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one has
	 * to stay.
	 */
	public BusinessLoanFragment() {
	}

	// MeterHousingActivity makes it with itself, which is getActivity() once the page is attached.
	public BusinessLoanFragment(Context context) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.business_loan_fragment, container, false);
		daikuan_ed = (EditText) view.findViewById(R.id.daikuan_ed);
		daikuan_year = (EditText) view.findViewById(R.id.daikuan_year);
		bfb = (EditText) view.findViewById(R.id.bfb);
		jijiaqi = (TextView) view.findViewById(R.id.jijiaqi);
		// This is the only view given the listener, so onClick does not look at the id of v.
		view.findViewById(R.id.strat_iv).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The checks run in field order and stop at the first empty one, so each tap shows one
		// message at most; a value of only spaces counts as empty.
		if (daikuan_ed.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写贷款总额");
			return;
		}
		if (daikuan_year.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写贷款年限");
			return;
		}
		if (bfb.getText().toString().trim().length() == 0) {
			ToastUtils.showMessage(getActivity(), "请填写贷款利率");
			return;
		}
		// Double.parseDouble skips surrounding spaces by itself but Integer.parseInt does not,
		// hence the trim on the years. The years must be a whole number: "20" gives 240 months.
		double payment = monthly(Double.parseDouble(daikuan_ed.getText().toString()),
				Double.parseDouble(bfb.getText().toString()),
				Integer.parseInt(daikuan_year.getText().toString().trim()) * 12);
		jijiaqi.setText("每月还款：" + new DecimalFormat("0.00").format(payment) + "元");
	}

	/**
	 * 等额本息: 每月还款 = 本金 × 月利率 × (1+月利率)^月数 ÷ ((1+月利率)^月数 − 1), 月利率 = 年利率 ÷ 12.
	 * 700000 at 5.5% over 240 months gives 4815.21.
	 */
	public static double monthly(double principal, double ratePercent, int months) {
		// Dividing by 100 turns the percent into a fraction and dividing by 12 makes it monthly,
		// so 6 gives 0.005. With 120000 over 12 months, growth is 1.005^12 ≈ 1.06168 and the
		// payment is 120000 × 0.005 × 1.06168 ÷ 0.06168 ≈ 10327.97. A rate of 0 makes growth 1 and
		// the quotient 0/0.
		double rate = ratePercent / 1200;
		double growth = Math.pow(1 + rate, months);
		return principal * rate * growth / (growth - 1);
	}
}

/*
 * Reuses the commercial-loan page unchanged: the layout, fields, checks and formula all come from
 * BusinessLoanFragment.
 */
package com.obbetor.lovehouseagent;

import android.content.Context;

/**
 * 公积金贷款: the same page as the commercial loan, with the provident-fund loan and its rate.
 */
public class ProvidentLoanFragment extends BusinessLoanFragment {

	public ProvidentLoanFragment() {
	}

	public ProvidentLoanFragment(Context context) {
		super(context);
	}
}

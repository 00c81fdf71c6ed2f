/*
 * Shows a loan calculator page that works out how much can be borrowed from a monthly payment, an
 * annual interest rate and a number of payments, along with the total interest paid over the loan.
 * onCreateView inflates the layout, then AssignControls looks up the widgets and Ui wires their
 * listeners. Each input is typed on the Keyboard activity and comes back through onActivityResult
 * as a digit string. The hosting activity calls calculator, round and delete, and all three read
 * and write the shared string, double and widget fields.
 */
package com.caldelio.bank_calculations.lite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public final class Loan_SuggestionLoan_Fragment extends Fragment {
	/**
	 * Bundle key under which mContent is saved in onSaveInstanceState and read back in onCreate.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";

	/**
	 * Holds "???" until newInstance or a restored bundle supplies a value; in the code shown it is
	 * only read when the state is saved.
	 */
	private String mContent = "???";

	/**
	 * Computes the loan from the three stored input strings, shows it and the total interest, and
	 * reveals the result block; with any input missing it hides the result and shows a warning
	 * toast instead.
	 */
	public void calculator() {

		// An empty string means the input was never entered or has been cleared, so a single
		// missing value stops the calculation.
		if (!s_interest.equals("") && !s_monthlypayment.equals("")
				&& !s_term.equals("")) {

			layout_result.setVisibility(View.VISIBLE);
			// Parsing expects digits only, since nothing here catches NumberFormatException; the
			// payment is read as a Long, while the rate and the term are read as int.
			Long monthlypayment = Long.parseLong(s_monthlypayment);
			int interest = Integer.parseInt(s_interest);
			int term = Integer.parseInt(s_term);
			// Present value of term equal payments at a monthly rate of interest/1200, for example
			// payment 1000, rate 12 and term 12 give r = 0.01, 1.01^12 ≈ 1.126825 and loan ≈ 1000
			// × 0.126825 / 0.01126825 ≈ 11255.08; with rate 0 the expression is 0/0, so loan is
			// NaN and displays as 0.
			loan = monthlypayment
					* (Keyboard.power(1 + interest / 1200.0, term) - 1)
					/ (Keyboard.power(1 + interest / 1200.0, term) * (interest / 1200.0));
			// Total paid minus the amount borrowed; in the example 12000 − 11255.08 ≈ 744.92.
			wholeinterest = monthlypayment * term - loan;
			// The cast drops the fraction instead of rounding it, so 11255.08 is shown as 11255,
			// but the full double stays in loan for round().
			Long l_digit = (long) loan;
			s_loan = l_digit.toString();
			String digit = Keyboard.getParts(s_loan, 3);
			txt_loan.setText("" + digit);
			s_wholeinterest = Long.valueOf((long) wholeinterest).toString();
			digit = Keyboard.getParts(s_wholeinterest, 3);

			txt_wholeinterest.setText("" + digit);
			// The scroll is posted so that it runs after the visibility change has been processed,
			// letting it reach the newly shown result block.
			scr_content.post(new Runnable() {
				public void run() {
					scr_content.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});

		} else {
			// Hiding the result keeps an earlier answer from being shown next to incomplete
			// inputs.
			layout_result.setVisibility(View.GONE);
			LayoutInflater inflater = getLayoutInflater(null);
			View layout = inflater.inflate(R.layout.toast_layout,
					(ViewGroup) view.findViewById(R.id.toast_layout_root));

			TextView txt_toast_text = (TextView) layout
					.findViewById(R.id.toast_txt_text);
			txt_toast_text.setText(R.string.warning_novalue);

			// The toast uses the inflated custom layout as its view rather than plain text.
			Toast toast = new Toast(G.gContext);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();

		}

	}

	/**
	 * Rounds the last computed loan and total interest with Keyboard.roundToSignificantFigures(…,
	 * 3) and shows them again, but does nothing until calculator has produced a result.
	 */
	public void round() {

		// s_loan is set only by calculator and emptied by delete, so this guard stops rounding
		// when there is no result.
		if (!s_loan.equals("")) {
			// The stored doubles are rounded, not the inputs, so editing an input without
			// recalculating still rounds the old result, and each later press rounds the value
			// already rounded.
			loan = Keyboard.roundToSignificantFigures(loan, 3);
			wholeinterest = Keyboard.roundToSignificantFigures(wholeinterest,
					3);
			Long l_digit = (long) loan;
			s_loan = l_digit.toString();
			String digit = Keyboard.getParts(s_loan, 3);
			txt_loan.setText("" + digit);
			s_wholeinterest = Long.valueOf((long) wholeinterest).toString();
			digit = Keyboard.getParts(s_wholeinterest, 3);

			txt_wholeinterest.setText("" + digit);
			scr_content.post(new Runnable() {
				public void run() {
					scr_content.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}

	}

	/**
	 * Clears every input, output and cached string, which also turns round() into a no-op until
	 * the next calculation.
	 */
	public void delete() {
		layout_result.setVisibility(View.GONE);
		txt_interest.setText("");
		txt_monthlypayment.setText("");
		txt_term.setText("");
		txt_loan.setText("");
		txt_wholeinterest.setText("");
		s_interest = "";
		s_monthlypayment = "";
		s_term = "";
		s_loan = "";
		s_wholeinterest = "";
		// The layout is already settled here, so the scroll back to the top runs at once without
		// being posted.
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Root of the inflated layout, set in onCreateView; every widget lookup and the toast root
	 * lookup go through it, so none of them work before that call.
	 */
	private View view = null;

	// define string
	private String s_loan = "";
	/**
	 * Inputs are kept as raw digit strings, with "" meaning no value; the labels show a version
	 * formatted by Keyboard.getParts.
	 */
	private String s_interest = "";
	private String s_term = "";
	private String s_monthlypayment = "";
	private String s_wholeinterest = "";

	// define double
	private double loan = 0;
	/**
	 * Together with loan, holds the full-precision results that round() works on, separate from
	 * the text shown.
	 */
	private double wholeinterest = 0;

	// define control
	private TextView txt_monthlypayment = null;
	private TextView txt_interest = null;
	private TextView txt_term = null;
	private TextView txt_loan = null;
	private TextView txt_wholeinterest = null;
	private LinearLayout layout_result = null;

	private ImageButton imgbtn_monthlypayment = null;
	private ImageButton imgbtn_interest = null;
	private ImageButton imgbtn_term = null;
	private ScrollView scr_content = null;

	// assign control
	private void AssignControls() {

		// Uses the view field, so it must run after inflation and before Ui(), which adds
		// listeners to these fields.
		txt_loan = (TextView) view.findViewById(R.id.suggestionloan_txt_loan);
		txt_monthlypayment = (TextView) view
				.findViewById(R.id.suggestionloan_txt_monthlypayment);
		txt_term = (TextView) view
				.findViewById(R.id.suggestionloan_txt_term);
		txt_interest = (TextView) view
				.findViewById(R.id.suggestionloan_txt_interest);
		txt_wholeinterest = (TextView) view
				.findViewById(R.id.suggestionloan_txt_wholeinterest);
		layout_result = (LinearLayout) view
				.findViewById(R.id.suggestionloan_layout_result);
		// The result block stays hidden until calculator succeeds.
		layout_result.setVisibility(View.GONE);
		scr_content = (ScrollView) view
				.findViewById(R.id.suggestionloan_scr_content);
		imgbtn_interest = (ImageButton) view
				.findViewById(R.id.suggestionloan_imgbtn_interest);
		imgbtn_monthlypayment = (ImageButton) view
				.findViewById(R.id.suggestionloan_imgbtn_monthlypayment);
		imgbtn_term = (ImageButton) view
				.findViewById(R.id.suggestionloan_imgbtn_term);
	}

	// user interface
	private void Ui() {
		// Each input field opens Keyboard with its label as "Type", the current digits and a
		// "Limit" value; all three use request code 1, so onActivityResult tells them apart by the
		// returned Type rather than by the request code.
		txt_interest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "نرخ سود");
				i.putExtra("Digit", s_interest);
				i.putExtra("Limit", 2);
				startActivityForResult(i, 1);
			}
		});
		txt_monthlypayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "قسط ماهانه");
				i.putExtra("Digit", s_monthlypayment);
				i.putExtra("Limit", 10);
				startActivityForResult(i, 1);
			}
		});
		txt_term.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "تعداد اقساط");
				i.putExtra("Digit", s_term);
				i.putExtra("Limit", 3);
				startActivityForResult(i, 1);
			}
		});

		// Each clear button empties only its own input; a result already on screen stays until the
		// next calculate or delete.
		imgbtn_interest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_interest.setText("");
				s_interest = "";
			}
		});

		imgbtn_monthlypayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_monthlypayment.setText("");
				s_monthlypayment = "";
			}
		});

		imgbtn_term.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_term.setText("");
				s_term = "";
			}
		});

	}

	// get data from another page
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 is accepted, so the standard RESULT_OK (-1) and RESULT_CANCELED (0)
		// both leave the inputs unchanged.
		if (resultCode == 1) {
			// The returned Type label picks the input, and the value is read from an extra keyed
			// by that same label; a Type that matches none of them changes nothing.
			String Type = data.getExtras().getString("Type");
			if (Type.equals("نرخ سود")) {
				s_interest = data.getExtras().getString("نرخ سود");
				txt_interest.setText(Keyboard.getParts(s_interest, 3));
			} else if (Type.equals("قسط ماهانه")) {
				s_monthlypayment = data.getExtras().getString("قسط ماهانه");
				txt_monthlypayment
						.setText(Keyboard.getParts(s_monthlypayment, 3));
			} else if (Type.equals("تعداد اقساط")) {
				s_term = data.getExtras().getString("تعداد اقساط");
				txt_term.setText(Keyboard.getParts(s_term, 3));
			}

		}
	}

	/**
	 * Inflates without attaching to the container, then runs AssignControls before Ui, because the
	 * listeners need the widget fields to be set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.suggestionloan, container, false);

		AssignControls();
		Ui();

		return view;
	}

	/**
	 * Restores mContent only when the bundle really holds KEY_CONTENT, and otherwise keeps the
	 * value set by newInstance or the default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	/**
	 * The content is set on the new instance directly, not through fragment arguments, so after
	 * re-creation it survives only through onSaveInstanceState.
	 */
	public static Loan_SuggestionLoan_Fragment newInstance(String content) {
		Loan_SuggestionLoan_Fragment fragment = new Loan_SuggestionLoan_Fragment();
		fragment.mContent = content;

		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

}

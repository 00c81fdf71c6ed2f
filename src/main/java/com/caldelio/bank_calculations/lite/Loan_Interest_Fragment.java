/*
 * Solves for the yearly interest rate of a loan from its amount, its monthly payment and its
 * number of payments. Tapping an input field opens the Keyboard activity with a label, the current
 * digits and a Limit. onActivityResult matches the returned label and stores the digits in s_loan,
 * s_monthlypayment or s_term. calculator() needs all three set; it searches for the rate, shows it
 * with the total interest, and sets s_interest, which round() requires before it acts. delete()
 * clears everything and hides the result panel.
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

import java.text.DecimalFormat;

public final class Loan_Interest_Fragment extends Fragment 
{
	/**
	 * Bundle key under which mContent survives recreation of the fragment.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private View view = null;
	/**
	 * Raw digit strings for each field; an empty string means not entered, and calculator()
	 * refuses to run while any input is empty.
	 */
	private String s_loan = "", s_interest = "", s_term = "", s_monthlypayment = "", s_wholeinterest = "";
	private double interest = 0.0, wholeinterest = 0.0;
	private TextView txt_loan = null, txt_interest = null, txt_term = null, txt_monthlypayment = null, txt_wholeinterest = null;
	private LinearLayout layout_result = null;
	private ImageButton imgbtn_loan = null, imgbtn_monthlypayment = null, imgbtn_term = null;
	private ScrollView scr_content = null;
	
	/**
	 * Reads every widget from view, so it must run after onCreateView inflates the layout and
	 * before Ui() attaches listeners; the result panel starts hidden.
	 */
	private void AssignControls()
	{
		txt_loan = (TextView)view.findViewById(R.id.interest_txt_loan);
		txt_monthlypayment = (TextView)view.findViewById(R.id.interest_txt_monthlypayment);
		txt_term = (TextView)view.findViewById(R.id.interest_txt_term);
		txt_interest = (TextView)view.findViewById(R.id.interest_txt_interest);
		txt_wholeinterest = (TextView)view.findViewById(R.id.interest_txt_wholeinterest);
		layout_result = (LinearLayout)view.findViewById(R.id.interest_layout_result);
		layout_result.setVisibility(View.GONE);
		scr_content = (ScrollView)view.findViewById(R.id.interest_scr_content);
		imgbtn_loan = (ImageButton)view.findViewById(R.id.interest_imgbtn_loan);
		imgbtn_monthlypayment = (ImageButton)view.findViewById(R.id.interest_imgbtn_monthlypayment);
		imgbtn_term = (ImageButton)view.findViewById(R.id.interest_imgbtn_term);
	}
	
	/**
	 * Each input field launches Keyboard with request code 1 and passes its current digits, so
	 * editing starts from the stored value; each image button clears only its own field and
	 * string, leaving any shown result in place.
	 */
	private void Ui()
	{
		txt_loan.setOnClickListener(new View.OnClickListener() 
		{	
			public void onClick(View arg0) 
			{
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "مبلغ وام");
				i.putExtra("Digit", s_loan);
				i.putExtra("Limit", 12);
				startActivityForResult(i, 1);
			}
		});
		
		txt_monthlypayment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "قسط ماهانه");
				i.putExtra("Digit", s_monthlypayment);
				i.putExtra("Limit", 10);
				startActivityForResult(i, 1);
			}
		});
		
		txt_term.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View arg0) 
			{
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "تعداد اقساط");
				i.putExtra("Digit", s_term);
				i.putExtra("Limit", 3);
				startActivityForResult(i, 1);
			}
		});
		
		imgbtn_loan.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View arg0) 
			{
				txt_loan.setText("");
				s_loan = "";
			}
		});
		
		imgbtn_monthlypayment.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View arg0)
			{
				txt_monthlypayment.setText("");
				s_monthlypayment = "";
			}
		});
		
		imgbtn_term.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				txt_term.setText("");
				s_term = "";
			}
		});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled and the request code is ignored; the returned Type label
		// picks the field, and the value sits under an extra whose key is that same label. An
		// unmatched label changes nothing.
		if (resultCode == 1)
		{
			String Type = data.getExtras().getString("Type");
			if (Type.equals("مبلغ وام"))
			{
				s_loan = data.getExtras().getString("مبلغ وام");
				txt_loan.setText(Keyboard.getParts(s_loan, 3));
			}
			else if (Type.equals("قسط ماهانه"))
			{
				s_monthlypayment = data.getExtras().getString("قسط ماهانه");
				txt_monthlypayment.setText(Keyboard.getParts(s_monthlypayment, 3));
			}
			else if (Type.equals("تعداد اقساط"))
			{
				s_term = data.getExtras().getString("تعداد اقساط");
				txt_term.setText(Keyboard.getParts(s_term, 3));
			}
		}
	}
	
	public void calculator()
	{
		// The non-short-circuit | evaluates all three checks; any empty input hides the result and
		// shows the custom warning toast instead of calculating.
		if (s_loan.equals("") | s_monthlypayment.equals("") | s_term.equals(""))
		{
			layout_result.setVisibility(View.GONE);
			
			LayoutInflater inflater = getLayoutInflater(null);
			
			View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) view.findViewById(R.id.toast_layout_root));
			TextView text = (TextView) layout.findViewById(R.id.toast_txt_text);
			text.setText(R.string.warning_novalue);
			
			Toast toast = new Toast(G.gContext);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
		else
		{
			Long loan = Long.parseLong(s_loan), monthlypayment = Long.parseLong(s_monthlypayment);
			int term = Integer.parseInt(s_term);
			// Total repayments must exceed the loan, or no positive rate fits. Passing this check
			// also keeps the search start below at zero or above, so the first step already tries
			// a rate of at least 1 and the rate in the formula is never 0.
			if (monthlypayment * term <= loan)
			{
				layout_result.setVisibility(View.GONE);
				
				LayoutInflater inflater = getLayoutInflater(null);
				
				View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) view.findViewById(R.id.toast_layout_root));
				TextView text = (TextView) layout.findViewById(R.id.toast_txt_text);
				text.setText("مبالغ وارد شده صحیح نمی باشند. \n توجه کنید که جمع کل اقساط می بایست از اصل وام بیشتر باشد.");
				
				Toast toast = new Toast(G.gContext);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
			else
			{
				layout_result.setVisibility(View.VISIBLE);

				// Raise the whole-percent yearly rate until its payment reaches the entered one,
				// then step back down in 0.001 steps to narrow it. The payment at a monthly rate r
				// is at most loan * (r + 1 / term), so the rate is at least the percent the search
				// starts from, and it takes at most 1200 / term + 1 steps.
				long i = (long)(1200.0 * monthlypayment / loan - 1200.0 / term);
				double MP;
				// Example: loan 1,000,000, payment 100,000, term 12 gives a start of (long)(120 -
				// 100) = 20; rate 35 yields just under 100,000 and rate 36 is the first to reach
				// it, so the loop ends with i = 36.
				do
				{
					i++;
					MP = loan * ((Keyboard.power((1 + (double)i / 1200), term) * ((double)i / 1200)) / (Keyboard.power((1 + (double)i / 1200), term) - 1));
				}
				while (MP < monthlypayment);
				
				// An exact whole-percent hit skips narrowing. Otherwise j grows by 0.001 until the
				// payment at i - j no longer exceeds the entered one, so the result lies at most
				// 0.001 below the true rate; in the example it ends near 35.07. j is a summed
				// double, so i - j carries small rounding error that the two-decimal format hides.
				if (MP > monthlypayment)
				{
					double j = 0;
					do
					{
						j = j + 0.001;
						MP = loan * ((Keyboard.power((1 + (i - j) / 1200), term) * ((i - j) / 1200)) / (Keyboard.power((1 + (i - j) / 1200), term) - 1));
					}
					while (MP > monthlypayment);
					interest = i - j;
				}
				else 
				{
					interest = i;
				}
				// Total interest is everything repaid minus the loan: 100,000 * 12 - 1,000,000 =
				// 200,000 in the example.
				wholeinterest = monthlypayment * term - loan;
	
				//حذف صفر های اعشار
				DecimalFormat roundex = new DecimalFormat("##.##");
				// The # pattern drops trailing zeros and rounds to two decimals, so 35.0700 shows
				// as 35.07 and 36.0 as 36.
				txt_interest.setText(roundex.format(interest) + " % ");
				// s_interest keeps the full-precision rate and is also the flag round() checks.
				s_interest = String.valueOf(interest);
				
				// The cast truncates the total interest toward zero before digit grouping.
				Long l_digit = (long)wholeinterest;
				s_wholeinterest = l_digit.toString();
				String digit = Keyboard.getParts(s_wholeinterest, 3);
				txt_wholeinterest.setText("" + digit);
				
				// Posted rather than called directly, so the scroll runs on a later UI-thread
				// pass, after the result panel just made visible has been laid out.
				scr_content.post(new Runnable() 
				{ 
		            public void run() 
		            { 
		            	scr_content.fullScroll(ScrollView.FOCUS_DOWN); 
		            }
		        });
			}
		}
	}
	
	/**
	 * Acts only after a successful calculation, since s_interest is set there and cleared by
	 * delete(). It overwrites the stored wholeinterest with
	 * Keyboard.roundToSignificantFigures(wholeinterest, 3), so repeated calls work on the already
	 * rounded value; the rate display is left as it is.
	 */
	public void round()
	{
		if (!(s_interest.equals("")))
		{
			wholeinterest = Keyboard.roundToSignificantFigures(wholeinterest, 3);
			
			Long l_digit = (long)wholeinterest;
			s_wholeinterest = l_digit.toString();
			String digit = Keyboard.getParts(l_digit.toString(), 3);
			txt_wholeinterest.setText("" + digit);
			
			scr_content.post(new Runnable() 
			{ 
	            public void run() 
	            { 
	            	scr_content.fullScroll(ScrollView.FOCUS_DOWN); 
	            }
	        });
		}
	}
	
	/**
	 * Clears every input, the shown results and s_interest, so round() does nothing until the next
	 * calculation, then scrolls straight back to the top.
	 */
	public void delete()
	{
		layout_result.setVisibility(View.GONE);
		txt_loan.setText("");
		txt_monthlypayment.setText("");
		txt_term.setText("");
		txt_interest.setText("");
		txt_wholeinterest.setText("");
		s_loan = "";
		s_monthlypayment = "";
		s_term = "";
		s_interest = "";
		
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}
	
	/**
	 * Inflates the layout into view first, because AssignControls and Ui both read widgets from
	 * it.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.interest, container, false);
		
		AssignControls();
		Ui();
		
		return view;
	}
	
	/**
	 * Restores mContent only if the saved Bundle holds KEY_CONTENT; otherwise the current value
	 * stays.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) 
		{
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}
	
	/**
	 * Sets mContent directly on the new fragment; onSaveInstanceState then carries it across
	 * recreation.
	 */
	public static Loan_Interest_Fragment newInstance(String content) 
	{
		Loan_Interest_Fragment fragment = new Loan_Interest_Fragment();
		fragment.mContent = content;
		
		return fragment;
	}

	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}

/*
 * Computes the fixed monthly payment and total interest of a loan from its amount, whole-percent
 * yearly rate and number of payments. Input fields open the Keyboard activity, and
 * onActivityResult stores the returned digits by label into s_loan, s_interest or s_term.
 * calculator() checks that all three are present and hands off to calculateMonthlyPayment(), which
 * fills the result fields and the strings round() tests. delete() resets inputs and results
 * together.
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

public final class Loan_MonthlyPayment_Fragment extends Fragment 
{
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private View view = null;
	/**
	 * An empty string marks a value as absent; s_monthlypayment and s_wholeinterest are set only
	 * by a calculation and gate round().
	 */
	private String s_loan = "", s_interest = "", s_term = "", s_monthlypayment = "", s_wholeinterest = "";
	private double monthlypayment = 0, wholeinterest = 0;
	private TextView txt_loan = null, txt_interest = null, txt_term = null, txt_monthlypayment = null, txt_wholeinterest = null;
	private LinearLayout layout_result = null;
	private ImageButton imgbtn_loan = null, imgbtn_interest = null, imgbtn_term = null;
	private ScrollView scr_content = null;
	
	/**
	 * Must run after the layout is inflated into view; the result panel starts hidden until a
	 * calculation succeeds.
	 */
	private void AssignControls()
	{
		txt_loan = (TextView)view.findViewById(R.id.monthlypayment_txt_loan);
		txt_interest = (TextView)view.findViewById(R.id.monthlypayment_txt_interest);
		txt_term = (TextView)view.findViewById(R.id.monthlypayment_txt_term);
		txt_monthlypayment = (TextView)view.findViewById(R.id.monthlypayment_txt_monthlypayment);
		txt_wholeinterest = (TextView)view.findViewById(R.id.monthlypayment_txt_wholeinterest);
		layout_result = (LinearLayout)view.findViewById(R.id.monthlypayment_layout_result);
		layout_result.setVisibility(View.GONE);
		scr_content = (ScrollView)view.findViewById(R.id.monthlypayment_scr_content);
		imgbtn_loan = (ImageButton)view.findViewById(R.id.monthlypayment_imgbtn_loan);
		imgbtn_interest = (ImageButton)view.findViewById(R.id.monthlypayment_imgbtn_interest);
		imgbtn_term = (ImageButton)view.findViewById(R.id.monthlypayment_imgbtn_term);
	}
	
	/**
	 * The interest field is requested with a Limit of 2, against 12 for the loan and 3 for the
	 * term; the clear buttons reset a single input and its string without touching results.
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
		
		txt_interest.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View arg0) 
			{
				Intent i = new Intent(G.gContext, Keyboard.class);
				i.putExtra("Type", "نرخ سود");
				i.putExtra("Digit", s_interest);
				i.putExtra("Limit", 2);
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
		
		imgbtn_interest.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View arg0) 
			{
				txt_interest.setText("");
				s_interest = "";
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
		// Result code 1 only; the Type label both selects the field and names the extra holding
		// the digits, and an unknown label is ignored.
		if (resultCode == 1)
		{
			String Type = data.getExtras().getString("Type");
			if (Type.equals("مبلغ وام"))
			{
				s_loan = data.getExtras().getString("مبلغ وام");
				txt_loan.setText(Keyboard.getParts(s_loan, 3));
			}
			else if (Type.equals("نرخ سود"))
			{
				s_interest = data.getExtras().getString("نرخ سود");
				txt_interest.setText(Keyboard.getParts(s_interest, 3));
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
		// The non-short-circuit | evaluates all three inputs; any missing one hides the result and
		// shows the warning toast instead of calculating.
		if (s_loan.equals("") | s_interest.equals("") | s_term.equals(""))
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
			calculateMonthlyPayment();
		}
	}
	
	private void calculateMonthlyPayment()
	{
		layout_result.setVisibility(View.VISIBLE);
		
		// Inputs are parsed as whole numbers, so the rate is an integer percent, divided by 1200
		// to give the monthly rate (12 gives 0.01).
		Long loan = Long.parseLong(s_loan);
		int interest = Integer.parseInt(s_interest), term = Integer.parseInt(s_term);
		
		// Annuity payment for a yearly rate compounded monthly
		monthlypayment = loan * ((Keyboard.power((1 + (double)interest / 1200), term) * ((double)interest / 1200)) / (Keyboard.power((1 + (double)interest / 1200), term) - 1));
		// Example: loan 1,000,000 at 12 over 12 months gives about 88,848.79 a month, and
		// 88,848.79 * 12 - 1,000,000 = 66,185.5 total interest; both use the unrounded payment.
		wholeinterest = monthlypayment * term - loan;
		
		// Casting truncates toward zero, so 88,848.79 is shown as 88848 and the interest as 66185.
		Long l_digit = (long)monthlypayment;
		s_monthlypayment = l_digit.toString();
		String digit = Keyboard.getParts(s_monthlypayment, 3);
		txt_monthlypayment.setText("" + digit);
		
		s_wholeinterest = Long.valueOf((long)wholeinterest).toString();
		digit = Keyboard.getParts(s_wholeinterest, 3);
		txt_wholeinterest.setText("" + digit);
		
		// Posted so the scroll runs on a later UI-thread pass, after the result panel just made
		// visible has been laid out.
		scr_content.post(new Runnable() 
		{ 
            public void run() 
            { 
            	scr_content.fullScroll(ScrollView.FOCUS_DOWN); 
            }
        });
	}
	
	/**
	 * Rounds the stored doubles, not the displayed strings, with
	 * Keyboard.roundToSignificantFigures at 3 and redisplays them truncated. It runs only once a
	 * calculation has filled both result strings, and repeat calls act on the already rounded
	 * values.
	 */
	public void round() 
	{
		if (!(s_monthlypayment.equals("") | s_wholeinterest.equals("")))
		{
			monthlypayment = Keyboard.roundToSignificantFigures(monthlypayment, 3);
			wholeinterest = Keyboard.roundToSignificantFigures(wholeinterest, 3);
			
			Long l_digit = (long)monthlypayment;
			s_monthlypayment = l_digit.toString();
			String digit = Keyboard.getParts(s_monthlypayment, 3);
			txt_monthlypayment.setText("" + digit);
			
			s_wholeinterest = Long.valueOf((long)wholeinterest).toString();
			digit = Keyboard.getParts(s_wholeinterest, 3);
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
	 * Clears all inputs and both result strings, which disables round() until the next
	 * calculation, and scrolls straight back to the top.
	 */
	public void delete() 
	{
		layout_result.setVisibility(View.GONE);
		txt_loan.setText("");
		txt_interest.setText("");
		txt_term.setText("");
		txt_wholeinterest.setText("");
		txt_monthlypayment.setText("");
		s_loan = "";
		s_interest = "";
		s_term = "";
		s_wholeinterest = "";
		s_monthlypayment = "";
		
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The view must be set before AssignControls and Ui, which both look up widgets in it.
		view = inflater.inflate(R.layout.monthlypayment, container, false);
		
		AssignControls();
		Ui();
		
		return view;
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mContent is replaced only when the saved Bundle carries KEY_CONTENT.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) 
		{
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	/**
	 * Sets mContent on the new fragment, which onSaveInstanceState then preserves across
	 * recreation.
	 */
	public static Loan_MonthlyPayment_Fragment newInstance(String content) 
	{
		Loan_MonthlyPayment_Fragment fragment = new Loan_MonthlyPayment_Fragment();
		fragment.mContent = content;
		
		return fragment;
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}

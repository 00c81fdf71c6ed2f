/*
 * Computes the annual and monthly dividend earned by a deposit at a given percentage rate. Tapping
 * the deposit or rate field starts the Keyboard activity for a result, and onActivityResult stores
 * the returned raw digits in s_deposit or s_dividendrate. calculator parses both, keeps the two
 * dividends as doubles and as digit strings, and shows them. round then rewrites those stored
 * doubles to three significant figures, so it depends on calculator having run first. delete
 * clears everything and hides the result block.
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

public final class Deposit_Dividend_Fragment extends Fragment
{
	private static final String		KEY_CONTENT				= "TestFragment:Content";
	private String					mContent				= "???";

	private View view=null;
	/**
	 * Raw digit strings, where empty means "no value". s_monthlydividend also tells round whether
	 * a result exists.
	 */
	private String s_deposit="";
	private String s_dividendrate="";
	private String s_monthlydividend="";
	private String s_annualdividend="";
	/**
	 * The last computed dividends are kept as doubles so round can rework them in place.
	 */
	private double monthlydividend=0;
	private double annualdividend=0;

	private TextView txt_deposit=null;
	private TextView txt_dividendrate=null;
	private TextView txt_monthlydividend=null;
	private TextView txt_annualdividend=null;
	private LinearLayout layout_result=null;
	private ImageButton imgbtn_deposit=null;
	private ImageButton imgbtn_dividendrate=null;
	private ScrollView scr_content=null;


	/**
	 * Called from onCreateView after inflation and before Ui, whose listeners use these fields.
	 * The result block stays hidden until calculator succeeds.
	 */
	private void AssignControls()
	{
		txt_deposit=(TextView)view.findViewById(R.id.dividend_txt_deposit);
		txt_dividendrate=(TextView)view.findViewById(R.id.dividend_txt_dividendrate);
		txt_monthlydividend=(TextView)view.findViewById(R.id.dividend_txt_monthlydividend);
		txt_annualdividend=(TextView)view.findViewById(R.id.dividend_txt_annualdividend);
		layout_result=(LinearLayout)view.findViewById(R.id.dividend_layout_result);
		layout_result.setVisibility(View.GONE);
		scr_content=(ScrollView)view.findViewById(R.id.dividend_scr_content);
		imgbtn_deposit=(ImageButton)view.findViewById(R.id.dividend_imgbtn_deposit);
		imgbtn_dividendrate=(ImageButton)view.findViewById(R.id.dividend_imgbtn_dividendrate);
	}

	private void Ui()
	{
		// Event: txtCtrl
		{
			// Both fields start Keyboard with request code 1. The Type extra identifies the field,
			// and Limit is 12 digits for the deposit and 2 for the rate.
			txt_deposit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent i=new Intent(G.gContext,Keyboard.class);
					i.putExtra("Type","مبلغ سپرده");
					i.putExtra("Digit", s_deposit);
					i.putExtra("Limit",12);
					startActivityForResult(i,1);
				}
			});
			txt_dividendrate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent i=new Intent(G.gContext,Keyboard.class);
					i.putExtra("Type","نرخ سود");
					i.putExtra("Digit", s_dividendrate);
					i.putExtra("Limit",2);
					startActivityForResult(i,1);
				}
			});
			// Clearing the raw string as well as the text makes calculator report the field as
			// missing.
			imgbtn_deposit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					txt_deposit.setText("");
					s_deposit="";
				}
			});
			imgbtn_dividendrate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					txt_dividendrate.setText("");
					s_dividendrate="";
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		// Only result code 1 is acted on; a cancelled Keyboard (code 0) leaves the inputs
		// unchanged. The Type text is also the key of the extra holding the digits.
		if (resultCode==1)
		{
			String Type=data.getExtras().getString("Type");
			if (Type.equals("مبلغ سپرده"))
			{
				s_deposit= data.getExtras().getString("مبلغ سپرده");
				txt_deposit.setText(Keyboard.getParts(s_deposit,3));
			}
			else if (Type.equals("نرخ سود"))
			{
				s_dividendrate= data.getExtras().getString("نرخ سود");
				txt_dividendrate.setText(Keyboard.getParts(s_dividendrate,3));
			}
		}
	}

	public void calculator()
	{
		// Either input empty hides the result and shows the no-value warning toast instead of
		// parsing.
		if (s_deposit.equals("")==true||s_dividendrate.equals("")==true)
		{
			layout_result.setVisibility(View.GONE);
			LayoutInflater inflater=getLayoutInflater(null);
			View layout=inflater.inflate(R.layout.toast_layout,(ViewGroup)view.findViewById(R.id.toast_layout_root));

			TextView text=(TextView)layout.findViewById(R.id.toast_txt_text);
			text.setText(R.string.warning_novalue);

			Toast toast=new Toast(G.gContext);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
		else
		{
			layout_result.setVisibility(View.VISIBLE);

			Long deposit=Long.parseLong(s_deposit);
			int dividendrate=Integer.parseInt(s_dividendrate);

			// Long times int is evaluated in long, so both divisions truncate before the result
			// becomes a double. The monthly figure is 30 days of a 365-day year. For example,
			// deposit 1,000,000 at 18 gives an annual dividend of 180,000 and a monthly one of
			// 540,000,000 / 36500 = 14794.
			annualdividend=deposit*dividendrate/100;
			monthlydividend=deposit*dividendrate*30/36500;

			Long l_digit=(long)(monthlydividend);
			s_monthlydividend=l_digit.toString();

			String digit=Keyboard.getParts(s_monthlydividend,3);
			txt_monthlydividend.setText(""+digit);

			// The annual value is turned into a digit string through a long cast, the same way as
			// the monthly one above.
			s_annualdividend=Long.valueOf((long)(annualdividend)).toString();

			digit=Keyboard.getParts(s_annualdividend,3);
			txt_annualdividend.setText(""+digit);


			// Posted so the scroll runs only after the result block, just made visible, has been
			// laid out.
			scr_content.post(new Runnable()
			{
				@Override
				public void run()
				{
					scr_content.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}

	public void round()
	{
		// s_monthlydividend is empty until calculator succeeds and after delete, so round only
		// acts when both stored doubles hold results.
		if (s_monthlydividend.equals("")==false)
		{
			// Both doubles are replaced by their rounded values, so a second call starts from
			// numbers that are already rounded.
			monthlydividend=Keyboard.roundToSignificantFigures(monthlydividend,3);
			annualdividend=Keyboard.roundToSignificantFigures(annualdividend,3);

			Long l_digit=(long)(monthlydividend);
			s_monthlydividend=l_digit.toString();

			String digit=Keyboard.getParts(s_monthlydividend,3);
			txt_monthlydividend.setText(""+digit);

			l_digit=(long)(annualdividend);
			s_annualdividend=l_digit.toString();

			digit=Keyboard.getParts(s_annualdividend,3);
			txt_annualdividend.setText(""+digit);

			scr_content.post(new Runnable()
			{
				@Override
				public void run()
				{
					scr_content.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}

	public void delete()
	{
		// Clears the strings but not the two doubles. round stays idle anyway because it checks
		// s_monthlydividend.
		layout_result.setVisibility(View.GONE);
		txt_deposit.setText("");
		txt_dividendrate.setText("");
		txt_monthlydividend.setText("");
		txt_annualdividend.setText("");
		s_deposit="";
		s_dividendrate="";
		s_monthlydividend="";
		s_annualdividend="";
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// The layout is inflated without attaching it to container, since the returned view is
		// attached by the framework.
		view=inflater.inflate(R.layout.dividend,container,false);

		AssignControls();
		Ui();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if ((savedInstanceState!=null)&&savedInstanceState.containsKey(KEY_CONTENT))
		{
			mContent=savedInstanceState.getString(KEY_CONTENT);
		}
	}

	/**
	 * Sets mContent directly on the new instance, and onSaveInstanceState keeps it under
	 * KEY_CONTENT when the fragment is recreated.
	 */
	public static Deposit_Dividend_Fragment newInstance(String content)
	{
		Deposit_Dividend_Fragment fragment=new Deposit_Dividend_Fragment();

		fragment.mContent=content;

		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT,mContent);
	}
}

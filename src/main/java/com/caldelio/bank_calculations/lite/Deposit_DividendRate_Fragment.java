/*
 * Computes the annual and monthly dividend rates from a deposit amount and its annual dividend.
 * Both inputs are filled through the Keyboard activity: each text field starts it for a result,
 * and onActivityResult writes the returned raw digits into s_deposit or s_annualdividend.
 * calculator parses them, derives the annual rate and then the monthly one from it, and shows both
 * as percentages in the result block. delete clears inputs and results and hides that block. round
 * has no body.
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

public final class Deposit_DividendRate_Fragment extends Fragment
{
	private static final String		KEY_CONTENT				= "TestFragment:Content";
	private String					mContent				= "???";

	private View view=null;
	/**
	 * The raw digit strings use the empty string for "no value". calculator checks only the two
	 * inputs; the rate strings are outputs that calculator writes.
	 */
	private String s_deposit="";
	private String s_annualdividend="";
	private String s_monthlydividendrate="";
	private String s_annualdividendrate="";
	private double monthlydividendrate=0;
	private double annualdividendrate=0;

	private TextView txt_deposit=null;
	private TextView txt_annualdividend=null;
	private TextView txt_monthlydividendrate=null;
	private TextView txt_annualdividendrate=null;
	private LinearLayout layout_result=null;
	private ImageButton imgbtn_deposit=null;
	private ImageButton imgbtn_annualdividend=null;
	private ScrollView scr_content=null;


	/**
	 * Must run after onCreateView has inflated view, and before Ui, which attaches listeners to
	 * these fields. The result layout starts hidden until a calculation succeeds.
	 */
	private void AssignControls()
	{
		txt_deposit=(TextView)view.findViewById(R.id.dividendrate_txt_deposit);
		txt_annualdividend=(TextView)view.findViewById(R.id.dividendrate_txt_annualdividend);
		txt_monthlydividendrate=(TextView)view.findViewById(R.id.dividendrate_txt_monthlydividendrate);
		txt_annualdividendrate=(TextView)view.findViewById(R.id.dividendrate_txt_annualdividendrate);
		layout_result=(LinearLayout)view.findViewById(R.id.dividendrate_layout_result);
		layout_result.setVisibility(View.GONE);
		scr_content=(ScrollView)view.findViewById(R.id.dividendrate_scr_content);
		imgbtn_deposit=(ImageButton)view.findViewById(R.id.dividendrate_imgbtn_deposit);
		imgbtn_annualdividend=(ImageButton)view.findViewById(R.id.dividendrate_imgbtn_annualdividend);
	}

	private void Ui()
	{
		// Event: txtCtrl
		{
			// Each field starts Keyboard with request code 1 and its own Type text, plus its
			// current raw value as Digit. Limit is 12 for the deposit and 10 for the dividend.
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
			txt_annualdividend.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent i=new Intent(G.gContext,Keyboard.class);
					i.putExtra("Type","مبلغ سود سالانه");
					i.putExtra("Digit", s_annualdividend);
					i.putExtra("Limit",10);
					startActivityForResult(i,1);
				}
			});
			// The clear buttons empty both the shown text and the raw string, so a later
			// calculator call reports the field as missing.
			imgbtn_deposit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					txt_deposit.setText("");
					s_deposit="";
				}
			});
			imgbtn_annualdividend.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					txt_annualdividend.setText("");
					s_annualdividend="";
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
		// Only result code 1 is processed, so a cancelled Keyboard (code 0) changes nothing. The
		// Type text doubles as the extra key holding the returned digits.
		if (resultCode==1)
		{
			String Type=data.getExtras().getString("Type");
			if (Type.equals("مبلغ سپرده"))
			{
				s_deposit= data.getExtras().getString("مبلغ سپرده");
				txt_deposit.setText(Keyboard.getParts(s_deposit,3));
			}
			else if (Type.equals("مبلغ سود سالانه"))
			{
				s_annualdividend= data.getExtras().getString("مبلغ سود سالانه");
				txt_annualdividend.setText(Keyboard.getParts(s_annualdividend,3));
			}
		}
	}

	public void calculator()
	{
		// A missing input hides the result and shows the no-value warning in a toast inflated from
		// toast_layout.
		if (s_deposit.equals("")==true||s_annualdividend.equals("")==true)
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
			Long annualdividend=Long.parseLong(s_annualdividend);
			
			// Multiplying by 100.0 makes the division floating point, so fractions are kept. For
			// example, deposit 10,000,000 and dividend 1,800,000 give 18.0, and the monthly rate
			// is 18.0 / 12 = 1.5.
			annualdividendrate=annualdividend*100.0/deposit;
			
			monthlydividendrate=annualdividendrate/12.0;

			// "##.##" prints at most two decimals and drops trailing zeros, so the example shows
			// "18 % " and "1.5 % ", while the s_ strings keep the unformatted double.
			DecimalFormat df = new DecimalFormat("##.##");
			txt_monthlydividendrate.setText(df.format(monthlydividendrate)+" % ");
			s_monthlydividendrate=String.valueOf(monthlydividendrate);
			
			txt_annualdividendrate.setText(df.format(annualdividendrate)+" % ");
			s_annualdividendrate=String.valueOf(annualdividendrate);

			

			// Posted so the scroll to the bottom happens after the result block, just set visible,
			// has been laid out.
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
		
	}

	/**
	 * Resets inputs, outputs and their raw strings, then scrolls back to the top directly, since
	 * nothing new needs laying out.
	 */
	public void delete()
	{
		layout_result.setVisibility(View.GONE);
		txt_deposit.setText("");
		txt_annualdividend.setText("");
		txt_monthlydividendrate.setText("");
		txt_annualdividendrate.setText("");
		s_deposit="";
		s_annualdividend="";
		s_monthlydividendrate="";
		s_annualdividendrate="";
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		// Inflates the dividendrate layout without attaching it to container, because the fragment
		// returns it and the framework adds it.
		view=inflater.inflate(R.layout.dividendrate,container,false);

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
	 * Stores content in mContent, which onSaveInstanceState then carries across recreation under
	 * KEY_CONTENT.
	 */
	public static Deposit_DividendRate_Fragment newInstance(String content)
	{
		Deposit_DividendRate_Fragment fragment=new Deposit_DividendRate_Fragment();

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

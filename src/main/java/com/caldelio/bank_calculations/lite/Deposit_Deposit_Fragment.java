/*
 * Computes the deposit needed to earn a given annual dividend at a given annual rate. Tapping
 * either input field starts the Keyboard activity for a result, and onActivityResult stores the
 * returned raw digits in the s_ strings and shows them. calculator parses those strings, keeps the
 * result in both deposit and s_deposit, and reveals the result block. round then reworks that
 * stored deposit, so it does something only after calculator has succeeded. delete empties every
 * input and hides the result again.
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

public final class Deposit_Deposit_Fragment extends Fragment
{
	/**
	 * Bundle key under which mContent is saved in onSaveInstanceState and read back in onCreate,
	 * so it survives recreation of the fragment.
	 */
	private static final String		KEY_CONTENT		= "TestFragment:Content";
	private String					mContent		= "???";

	private View view=null;
	/**
	 * The s_ strings hold raw digits without grouping. The empty string means "no value", and that
	 * is what calculator and round test for.
	 */
	private String s_deposit="";
	private String s_annualdividend="";
	private String s_annualdividendrate="";
	/**
	 * Last computed deposit, kept as a double so round can rework it without parsing the displayed
	 * text again.
	 */
	private double deposit=0;

	private TextView txt_deposit=null;
	private TextView txt_annualdividend=null;
	private TextView txt_annualdividendrate=null;
	private LinearLayout layout_result=null;
	private ImageButton imgbtn_annualdividendrate=null;
	private ImageButton imgbtn_annualdividend=null;
	private ScrollView scr_content=null;


	/**
	 * Needs view to be inflated already, so onCreateView calls it before Ui. Hiding the result
	 * layout here means it only appears after a successful calculator call.
	 */
	private void AssignControls()
	{
		txt_deposit=(TextView)view.findViewById(R.id.deposit_txt_deposit);
		txt_annualdividend=(TextView)view.findViewById(R.id.deposit_txt_annualdividend);
		txt_annualdividendrate=(TextView)view.findViewById(R.id.deposit_txt_annualdividendrate);
		layout_result=(LinearLayout)view.findViewById(R.id.deposit_layout_result);
		layout_result.setVisibility(View.GONE);
		scr_content=(ScrollView)view.findViewById(R.id.deposit_scr_content);
		imgbtn_annualdividendrate=(ImageButton)view.findViewById(R.id.deposit_imgbtn_annualdividendrate);
		imgbtn_annualdividend=(ImageButton)view.findViewById(R.id.deposit_imgbtn_annualdividend);
	}

	private void Ui()
	{
		// Event: txtCtrl
		{
			// Both fields start Keyboard with request code 1. The Type extra names the field, and
			// onActivityResult routes the reply by that Type rather than by the request code.
			// Digit passes the current raw value.
			txt_annualdividendrate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent i=new Intent(G.gContext,Keyboard.class);
					i.putExtra("Type","نرخ سود سالانه");
					i.putExtra("Digit", s_annualdividendrate);
					i.putExtra("Limit",2);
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
			// Clearing the raw string as well as the text makes calculator treat the field as
			// empty and refuse to compute.
			imgbtn_annualdividendrate.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					txt_annualdividendrate.setText("");
					s_annualdividendrate="";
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
		// Only result code 1 is handled, so a cancelled Keyboard (code 0) leaves the fields
		// unchanged. The value comes back under an extra whose key is the same text as the Type.
		if (resultCode==1)
		{
			String Type=data.getExtras().getString("Type");
			if (Type.equals("نرخ سود سالانه"))
			{
				s_annualdividendrate= data.getExtras().getString("نرخ سود سالانه");
				txt_annualdividendrate.setText(s_annualdividendrate);
			}
			else if (Type.equals("مبلغ سود سالانه"))
			{
				s_annualdividend= data.getExtras().getString("مبلغ سود سالانه");
				// The rate is shown as entered, while the dividend amount is shown through
				// Keyboard.getParts.
				txt_annualdividend.setText(Keyboard.getParts(s_annualdividend,3));
			}
		}
	}

	public void calculator()
	{
		// If either input is missing, the result is hidden and a custom-layout toast warns the
		// user, without parsing anything.
		if (s_annualdividendrate.equals("")==true||s_annualdividend.equals("")==true)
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

			Long annualdividendrate=Long.parseLong(s_annualdividendrate);
			// The arithmetic is done in long and divided before it is converted to double, so the
			// fraction is dropped. Multiplying by 100 first keeps the integer division from losing
			// more. For example, rate 18 and dividend 1,800,000 give 180,000,000 / 18 =
			// 10,000,000, and rate 7 with dividend 1000 gives 14285.
			deposit=100*Long.parseLong(s_annualdividend)/annualdividendrate;
			Long l_digit=(long)(deposit);
			s_deposit=l_digit.toString();

			String digit=Keyboard.getParts(s_deposit,3);
			txt_deposit.setText(""+digit);

			// Posted so the scroll runs after the newly visible result block has been laid out.
			// Scrolling at once could stop short of the block.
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
		// s_deposit is empty before any successful calculation and after delete, so round then
		// does nothing.
		if (s_deposit.equals("")==false)
		{
			// Rounds the stored double rather than the shown text, so repeated calls act on the
			// already rounded value.
			deposit=Keyboard.roundToSignificantFigures(deposit,3);

			Long l_digit=(long)(deposit);
			s_deposit=l_digit.toString();

			String digit=Keyboard.getParts(s_deposit,3);
			txt_deposit.setText(""+digit);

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
		// The deposit double is not reset here. round still stays inert because it checks
		// s_deposit, which is cleared.
		layout_result.setVisibility(View.GONE);
		txt_deposit.setText("");
		txt_annualdividend.setText("");
		txt_annualdividendrate.setText("");
		s_deposit="";
		s_annualdividend="";
		s_annualdividendrate="";
		scr_content.fullScroll(ScrollView.FOCUS_UP);
	}


	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		view=inflater.inflate(R.layout.deposit,container,false);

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

	public static Deposit_Deposit_Fragment newInstance(String content)
	{
		Deposit_Deposit_Fragment fragment=new Deposit_Deposit_Fragment();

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

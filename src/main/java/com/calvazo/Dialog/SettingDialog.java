package com.calvazo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvazo.interfaces.ISettingDialogCallback;
import com.calvazo.poetry.R;

public class SettingDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

	private Context c;
	/**
	 * codeid selects both the buttons built in createMethod and the code table in
	 * onCheckedChanged, so the two switches must stay in step.
	 */
	private int codeid;
	private RadioGroup radioGroup;
	
	public ISettingDialogCallback iSettingDialogCallback=null;

	public SettingDialog(Context context,int codeid,ISettingDialogCallback iSettingDialogCallback) {
		super(context);
		// The feature must be requested before setContentView, which this constructor calls
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.c = context;
		this.iSettingDialogCallback=iSettingDialogCallback;
		this.codeid=codeid;
		View v=createMethod(codeid);
		this.setContentView(v);
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * For a codeid other than 1, 2 or 3 no case matches, so the inflated layout is returned
	 * without the group and the group stays empty.
	 */
	private View createMethod(int codeid) {
		LinearLayout v = (LinearLayout) LayoutInflater.from(c).inflate(
				R.layout.setting_dialog, null);
		radioGroup=new RadioGroup(c);
		radioGroup.setPadding(5, 0, 5, 0);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		params.setMargins(20, 5, 20, 5);
		radioGroup.setLayoutParams(params);
		RadioButton child= null;
		switch(codeid){
		case 1:
			child = new RadioButton(c);
			child.setLayoutParams(params);
			// Each button's id equals its position in the group (0 to 5 here), which
			// onCheckedChanged relies on when it calls getChildAt(checkedId).
			child.setId(0);
			child.setText("青春飞扬");
			RadioButton child1 = new RadioButton(c);
			child1.setLayoutParams(params);
			child1.setId(1);
			child1.setText("诗送佳人");
			RadioButton child2 = new RadioButton(c);
			child2.setLayoutParams(params);
			child2.setId(2);
			child2.setText("诗情画意");
			RadioButton child3 = new RadioButton(c);
			child3.setLayoutParams(params);
			child3.setId(3);
			child3.setText("风景");
			RadioButton child4 = new RadioButton(c);
			child4.setLayoutParams(params);
			child4.setId(4);
			child4.setText("爱情");
			RadioButton child5 = new RadioButton(c);
			child5.setLayoutParams(params);
			child5.setId(5);
			child5.setText("搞笑");
			radioGroup.addView(child, 0);
			radioGroup.addView(child1, 1);
			radioGroup.addView(child2, 2);
			radioGroup.addView(child3, 3);
			radioGroup.addView(child4, 4);
			radioGroup.addView(child5, 5);
			v.addView(radioGroup);
			break;
		case 2:
			child = new RadioButton(c);
			child.setLayoutParams(params);
			child.setId(0);
			child.setText("五言");
			RadioButton child11 = new RadioButton(c);
			child11.setLayoutParams(params);
			child11.setId(1);
			child11.setText("七言");
	
			radioGroup.addView(child, 0);
			radioGroup.addView(child11, 1);
			
			v.addView(radioGroup);
			break;
		case 3:
			child = new RadioButton(c);
			child.setLayoutParams(params);
			child.setId(0);
			child.setText("赠自己");
			RadioButton child12 = new RadioButton(c);
			child12.setLayoutParams(params);
			child12.setId(1);
			child12.setText("赠爱人");
			RadioButton child13 = new RadioButton(c);
			child13.setLayoutParams(params);
			child13.setId(2);
			child13.setText("赠朋友");
	
			radioGroup.addView(child, 0);
			radioGroup.addView(child12, 1);
			radioGroup.addView(child13, 2);
			
			v.addView(radioGroup);
			break;
		}
		return v;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String value=null;
		// Example: codeid 2 with the second button checked gives checkedId 1, so value is "7" and
		// the label passed on is that button's text. An id outside a case's range leaves value
		// null.
		if(codeid==1){
		switch(checkedId){
		case 0:value="qcfy";
			break;
		case 1:value="ssjr";
			break;
		case 2:value="sqhy";
			break;
		case 3:value="fj";
			break;
		case 4:value="aq";
			break;
		case 5:value="gx";
			break;
			
		}
		}else if(codeid==2){
			switch(checkedId){
			case 0:value="5";
				break;
			case 1:value="7";
				break;
			}
		}else if(codeid==3){
			switch(checkedId){
			case 0:value="1";
				break;
			case 1:value="2";
				break;
			case 2:value="3";
				break;
			}
		}
		// Finds the checked button only because the ids were set equal to the child positions in
		// createMethod.
		RadioButton bt=(RadioButton)group.getChildAt(checkedId);
		iSettingDialogCallback.refreshSettingActivity(codeid,bt.getText().toString(),value);
		// Dismissing right after the callback means each dialog delivers a single selection.
		dismiss();
	}

}

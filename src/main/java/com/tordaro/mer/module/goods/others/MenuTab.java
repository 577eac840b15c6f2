/*
 * Pairs a TextView with a value and a selected flag, and restyles that TextView to show the flag.
 */
package com.tordaro.mer.module.goods.others;

import android.graphics.Color;
import android.widget.TextView;

import com.tordaro.mer.R;

import java.io.Serializable;

public class MenuTab implements Serializable  {

	public TextView textView;
	public String val;
	public boolean seleced;
	
    public MenuTab(TextView textView,String val,boolean seleced){
    	super();
    	this.textView = textView;
    	this.val = val;
    	this.seleced = seleced;
    }

	public TextView getTextView() {
		return textView;
	}

	public String getVal() {
		return val;
	}

	public boolean isSeleced() {
		return seleced;
	}

	/**
	 * Selected gives white text on the select drawable, and unselected gives #414141 text on the
	 * unselect drawable; setSeleced does not call this, so callers must call updateStyle after
	 * changing the flag for the view to match.
	 */
	public void updateStyle(){
		if(seleced){//如果是选中
			textView.setTextColor(Color.parseColor("#FFFFFF"));
			textView.setBackgroundResource(R.drawable.tv_select_gray_border);
		}else{
			textView.setTextColor(Color.parseColor("#414141"));
			textView.setBackgroundResource(R.drawable.tv_unselect_gray_border);
		}
	}

	public void setSeleced(boolean seleced) {
		this.seleced = seleced;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setVal(String val) {
		this.val = val;
	}
	  
	  
}

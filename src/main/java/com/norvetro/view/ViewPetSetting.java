/*
 * Builds the pet panel: show and hide buttons, a name field with a save button, and a row of
 * thumbnail buttons with one per pet from InitDataForBitMap.getPetAdmin. Showing the pet needs a
 * one-time point payment, tracked in Cache.petPointBool; hiding, renaming and selecting cost
 * nothing. Each handler writes Cache fields and then calls InitData.update. A thumbnail tap stores
 * its list position in Cache.petIndex.
 */
package com.norvetro.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.norvetro.ads.wanpu.SpendPoint;
import com.norvetro.bean.Admin;
import com.norvetro.bean.Pet;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.tool.BitmapTool;
import com.norvetro.tool.GetImg;
import com.norvetro.tool.InitDataForBitMap;

import java.util.ArrayList;

/**
 * className：ViewPetSetting 
 */
public class ViewPetSetting {

	private Activity mContext;

	/**
	 * Reloaded on each addViewByLinearLayout call; the thumbnail ids are indexes into it.
	 */
	private ArrayList<Pet> petList;

	/**
	 * ViewPetSetting 的构造函数
	 * @param mContext
	 */
	public ViewPetSetting (Activity mContext){
		this.mContext = mContext;
	}


	public void addViewByLinearLayout(LinearLayout layout) {
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_pet, null);
		Button showPetBtn = viewShell.findViewById(R.id.show_pet_btn);
		Button hidePetBtn = viewShell.findViewById(R.id.hide_pet_btn);
		Button savePetNameBtn=viewShell.findViewById(R.id.btnForSavePetName);
		final EditText et=viewShell.findViewById(R.id.editForPetName);
		layout.addView(viewShell);
		// Prefills the name field from Cache.petName and puts the cursor at its end.
		if(Cache.petName!=null&&""!=Cache.petName){
			et.setText(Cache.petName);
			et.setSelection(Cache.petName.length());
		}

		showPetBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Points are spent only until one spend succeeds. On failure the handler returns
				// and Cache.petBool keeps its value.
				if(!Cache.petPointBool){
					SpendPoint spend = new SpendPoint();
					if(spend.spend(mContext, Cache.pointSpend)){
						Cache.petPointBool=true;
						InitData.update(mContext);
					}else{
						return;
					}
				}
				Cache.petBool=true;
				InitData.update(mContext);
				Toast.makeText(mContext, "宠物已显示", Toast.LENGTH_SHORT).show();
			}
		});
		hidePetBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Cache.petBool=false;
				Toast.makeText(mContext, "宠物已回家", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		savePetNameBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whatever the field holds is stored, an empty string included. The field is
				// declared final so this listener can read it.
				Cache.petName=et.getText().toString();
				Toast.makeText(mContext, "宠物名字修改成功", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		TableRow selectTableRow = viewShell.findViewById(R.id.table_Row_pet_select);
		petList = InitDataForBitMap.getPetAdmin(mContext);
		for(int i=0;i<petList.size();i++) {
			ImageButton pet = new ImageButton(mContext);
			// Each pet's thumbnail is the first frame of its first Admin entry, so every pet needs
			// at least one Admin with at least one frame.
			Admin adm=petList.get(i).getAdminList().get(0);
			String petPath = adm.getFrameList().get(0);
			Bitmap small = GetImg.getImgFromAssets(mContext,petPath);
			// Unlike in the clock row, a null bitmap does not stop this loop; it is handed to
			// BitmapTool.getBitmap. On a 480-pixel-wide screen the image is 78 pixels square in a
			// 100-pixel cell.
			pet.setImageBitmap(BitmapTool.getBitmap(small, (int)(Cache.widthPixels / 480.0f * 78),(int)(Cache.widthPixels / 480.0f * 78)));
			pet.getBackground().setAlpha(100);
			// The id is the list index, and onClick reads it back into Cache.petIndex.
			pet.setId(i);
			pet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("宠物"+String.valueOf(v.getId()+1));
					Cache.petIndex=v.getId();
					InitData.update(mContext);
					Toast.makeText(mContext, "选择了宠物", Toast.LENGTH_SHORT).show();
				}
			});
			selectTableRow.addView(pet, new TableRow.LayoutParams(
					(int)(Cache.widthPixels / 480.0f * 100),(int)(Cache.widthPixels / 480.0f * 100)));
		}	
	}





}

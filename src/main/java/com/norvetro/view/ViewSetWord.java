/*
 * Inflates a panel for a text overlay into a given layout and wires its controls to shared Cache
 * fields: an edit box for the text, show, hide and save buttons, and three sliders for
 * transparency, text size and text colour. Callers construct it with an Activity and then call
 * addViewByLinearLayout, which sets every widget field the handlers later use. Each handler
 * changes Cache and then calls InitData.update. The first show is charged through SpendPoint, and
 * Cache.setWordPointBool then lets later shows skip that charge.
 */
package com.norvetro.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetro.ads.wanpu.SpendPoint;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;

public class ViewSetWord {

    /**
     * Used to inflate the panel and as the context for toasts, SpendPoint.spend and
     * InitData.update.
     */
    private Activity mContext;

    /**
     * Root of the inflated panel, set in addViewByLinearLayout; the button handlers look up the
     * edit box through it on each click, so it must be set before any click can arrive.
     */
    private View contentView;

    private SeekBar seekBarForAlpha;

    private TextView textViewForAlpha;

    private SeekBar seekBarForTextsize;

    private TextView textViewForTextsize;

    //字体颜色
    private SeekBar seekBarForTextColor;

    private TextView textViewForTextColor;
    /**
     * Pairs of a hex colour string and its display name. The colour slider maps its progress onto
     * a row index, so the row order is the order along the slider, and adding or removing rows
     * shifts which progress values pick which colour.
     */
    private String[][] colorValue = {
            {"#ffffff", "白色"},
            {"#fffff0", "象牙色"},
            {"#ffffe0", "亮黄色"},
            {"#ffff00", "黄色"},
            {"#fffafa", "雪白色"},
            {"#fffaf0", "花白色"},
            {"#fffacd", "柠檬绸色"},
            {"#fff8dc", "米绸色"},
            {"#fff5ee", "海贝色"},
            {"#fff0f5", "淡紫红"},
            {"#ffefd5", "番木色"},
            {"#ffebcd", "白杏色"},
            {"#ffe4e1", "浅玫瑰色"},
            {"#ffe4c4", "桔黄色"},
            {"#ffe4b5", "鹿皮色"},
            {"#ffdead", "纳瓦白"},
            {"#ffdab9", "桃色"},
            {"#ffd700", "金色"},
            {"#ffc0cb", "粉红色"},
            {"#ffb6c1", "亮粉红色"},
            {"#ffa500", "橙色"},
            {"#ffa07a", "亮肉色"},
            {"#ff8c00", "暗桔黄色"},
            {"#ff7f50", "珊瑚色"},
            {"#ff69b4", "热粉红色"},
            {"#ff6347", "西红柿色"},
            {"#ff4500", "红橙色"},
            {"#ff1493", "深粉红色"},
            {"#ff00ff", "紫红色"},
            {"#ff00ff", "红紫色"},
            {"#ff0000", "红色"},
            {"#fdf5e6", "老花色"},
            {"#fafad2", "亮金黄色"},
            {"#faf0e6", "亚麻色"},
            {"#faebd7", "古董白"},
            {"#fa8072", "鲜肉色"},
            {"#f8f8ff", "幽灵白"},
            {"#f5fffa", "薄荷色"},
            {"#f5f5f5", "烟白色"},
            {"#f5f5dc", "米色"},
            {"#f5deb3", "浅黄色"},
            {"#f4a460", "沙褐色"},
            {"#f0ffff", "天蓝色"},
            {"#f0fff0", "蜜色"},
            {"#f0f8ff", "艾利斯兰"},
            {"#f0e68c", "黄褐色"},
            {"#f08080", "亮珊瑚色"},
            {"#eee8aa", "苍麒麟色"},
            {"#ee82ee", "紫罗兰色"},
            {"#e9967a", "暗肉色"},
            {"#e6e6fa", "淡紫色"},
            {"#e0ffff", "亮青色"},
            {"#deb887", "实木色"},
            {"#dda0dd", "洋李色"},
            {"#dcdcdc", "淡灰色"},
            {"#dc143c", "暗深红色"},
            {"#db7093", "苍紫罗兰色"},
            {"#daa520", "金麒麟色"},
            {"#da70d6", "淡紫色"},
            {"#d8bfd8", "蓟色"},
            {"#d3d3d3", "亮灰色"},
            {"#d2b48c", "茶色"},
            {"#d2691e", "巧可力色"},
            {"#cd853f", "秘鲁色"},
            {"#cd5c5c", "印第安红"},
            {"#c71585", "中紫罗兰色"},
            {"#c0c0c0", "银色"},
            {"#bdb76b", "暗黄褐色"},
            {"#bc8f8f", "褐玫瑰红"},
            {"#bc8f8f", "褐玫瑰红"},
            {"#ba55d3", "中粉紫色"},
            {"#b8860b", "暗金黄色"},
            {"#b22222", "火砖色"},
            {"#b0e0e6", "粉蓝色"},
            {"#b0c4de", "亮钢兰色"},
            {"#afeeee", "苍宝石绿"},
            {"#adff2f", "黄绿色"},
            {"#add8e6", "亮蓝色"},
            {"#a9a9a9", "暗灰色"},
            {"#a52a2a", "褐色"},
            {"#a0522d", "赭色"},
            {"#9932cc", "暗紫色"},
            {"#98fb98", "苍绿色"},
            {"#9400d3", "暗紫罗兰色"},
            {"#9370db", "中紫色"},
            {"#90ee90", "亮绿色"},
            {"#8fbc8f", "暗海兰色"},
            {"#8b4513", "重褐色"},
            {"#8b008b", "暗洋红"},
            {"#8b0000", "暗红色"},
            {"#8a2be2", "紫罗兰蓝色"},
            {"#87cefa", "亮天蓝色"},
            {"#87ceeb", "天蓝色"},
            {"#808080", "灰色"},
            {"#808000", "橄榄色"},
            {"#800080", "紫色"},
            {"#800000", "粟色"},
            {"#7fffd4", "碧绿色 "},
            {"#7fff00", "黄绿色"},
            {"#7cfc00", "草绿色"},
            {"#7b68ee", "中暗蓝色"},
            {"#778899", "亮蓝灰"},
            {"#708090", "灰石色"},
            {"#6b8e23", "深绿褐色"},
            {"#6a5acd", "石蓝色"},
            {"#696969", "暗灰色"},
            {"#66cdaa", "中绿色"},
            {"#6495ed", "菊兰色"},
            {"#5f9ea0", "军兰色"},
            {"#556b2f", "暗橄榄绿"},
            {"#4b0082", "靛青色"},
            {"#48d1cc", "中绿宝石"},
            {"#483d8b", "暗灰蓝色"},
            {"#4682b4", "钢兰色"},
            {"#4169e1", "皇家蓝"},
            {"#40e0d0", "青绿色"},
            {"#3cb371", "中海蓝"},
            {"#32cd32", "橙绿色"},
            {"#2f4f4f", "暗瓦灰色"},
            {"#2e8b57", "海绿色"},
            {"#228b22", "森林绿"},
            {"#20b2aa", "亮海蓝色"},
            {"#1e90ff", "闪兰色"},
            {"#191970", "中灰兰色"},
            {"#00ffff", "浅绿色"},
            {"#00ffff", "青色"},
            {"#00ff7f", "春绿色"},
            {"#00ff00", "酸橙色"},
            {"#00fa9a", "中春绿色"},
            {"#00ced1", "暗宝石绿"},
            {"#00bfff", "深天蓝色"},
            {"#008b8b", "暗青色"},
            {"#008080", "水鸭色"},
            {"#006400", "暗绿色"},
            {"#0000ff", "蓝色"},
            {"#0000cd", "中兰色"},
            {"#00008b", "暗蓝色"},
            {"#000080", "海军色"},
            {"#000000", "黑色"},
    };

    /**
     * Stores the Activity only; nothing is inflated until addViewByLinearLayout runs.
     */
    public ViewSetWord(Activity context) {
        this.mContext = context;
    }

    /**
     * Inflates the panel, appends it to layout, fills the edit box from Cache.autographStr and
     * attaches every listener; calling it again would append a second panel and rebind the fields
     * to the new widgets.
     */
    public void addViewByLinearLayout(final LinearLayout layout) {
        LayoutInflater inflater = LayoutInflater.from(mContext
                .getApplicationContext());
        contentView = inflater.inflate(R.layout.view_set_word, null);
        layout.addView(contentView);
        //显示签名键
        final Button showButton = contentView
                .findViewById(R.id.show_set_word_btn);
        //关闭签名键
        final Button hideButton = contentView
                .findViewById(R.id.hide_set_word_btn);
        //输入框保存签名键
        final Button saveButton = contentView
                .findViewById(R.id.set_wrod_edit_save_btn);

        //透明度滑动块
        seekBarForAlpha = contentView.findViewById(R.id.set_word_diaphaneity_seek_bar);
        textViewForAlpha = contentView.findViewById(R.id.set_word_diaphaneity_text_view);

        //字体大小滑动块
        seekBarForTextsize = contentView.findViewById(R.id.set_word_text_size_seek_bar);
        textViewForTextsize = contentView.findViewById(R.id.set_word_text_size_text_view);

        //字体颜色
        seekBarForTextColor = contentView.findViewById(R.id.set_word_text_color_seek_bar);
        textViewForTextColor = contentView.findViewById(R.id.set_word_text_color_text_view);


        //初始化组件-------------------

        //初始化字的内容
        if (Cache.autographStr != null && "" != Cache.autographStr) {
            EditText editText = contentView.findViewById(R.id.set_word_edit_text);
            editText.setText(Cache.autographStr);
            // The cursor is placed after the restored text so typing continues at its end.
            editText.setSelection(Cache.autographStr.length());
        }

        //事件监听
        showButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first successful show is charged: when SpendPoint.spend returns false
                // the click ends here with the overlay state unchanged, and when it succeeds the
                // flag is set and passed to InitData.update so later shows skip the charge.
                if (!Cache.setWordPointBool) {
                    if (!new SpendPoint().spend(mContext, Cache.pointSpend)) {
                        return;
                    }
                    Cache.setWordPointBool = true;
                    InitData.update(mContext);
                }
                // Showing also takes the current edit box text, so the overlay uses what is typed
                // even if Save was never pressed.
                Cache.autographBool = true;
                EditText editText = contentView.findViewById(R.id.set_word_edit_text);
                Cache.autographStr = editText.getText().toString();
                InitData.update(mContext);
                Toast.makeText(mContext, "签名已打开，可拖动设置位置", Toast.LENGTH_SHORT).show();
                InitData.update(mContext);
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hiding only clears the flag; the text and style values stay in Cache for the
                // next show.
                Cache.autographBool = false;
                InitData.update(mContext);
                Toast.makeText(mContext, "关闭成功", Toast.LENGTH_SHORT).show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Save updates the text without changing whether the overlay is shown.
                EditText editText = contentView.findViewById(R.id.set_word_edit_text);
                Cache.autographStr = editText.getText().toString();
                InitData.update(mContext);
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });

        //透明度滑动事件
        seekBarForAlpha.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The SeekBar takes the event first, so the progress read here is where its thumb
                // now is. ACTION_MOVE and ACTION_UP update the label and the cached value.
                // Persisting and the toast happen only once, on ACTION_UP.
                v.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        // The progress is shown as a percentage label and stored unchanged in
                        // Cache.setWordAlpha.
                        String str = String.valueOf(seekBarForAlpha.getProgress());
                        textViewForAlpha.setText(str + "%透明");
                        Cache.setWordAlpha = seekBarForAlpha.getProgress();
                        if (MotionEvent.ACTION_MOVE == event.getAction())
                            break;
                        InitData.update(mContext);
                        Toast.makeText(mContext, "透明度保存", Toast.LENGTH_SHORT).show();
                        break;
                }
                // The SeekBar has had the event already.
                return true;
            }
        });


        //字体大小滑动事件
        seekBarForTextsize.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // As with the transparency slider, the SeekBar handles the event before its
                // progress is read, so the label shows the thumb's new position; the size is
                // stored as the raw progress value.
                v.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        String str = String.valueOf(seekBarForTextsize.getProgress());
                        textViewForTextsize.setText(str + "号字体");
                        Cache.setWordSize = seekBarForTextsize.getProgress();
                        if (MotionEvent.ACTION_MOVE == event.getAction())
                            break;
                        InitData.update(mContext);
                        Toast.makeText(mContext, "字体大小保存", Toast.LENGTH_SHORT).show();

                        break;
                }
                // The SeekBar has had the event already.
                return true;
            }
        });

        //字体颜色滑动事件
        seekBarForTextColor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same pattern as the transparency slider.
                v.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        // The slider is treated as running from 0 to 100 and split into equal
                        // bands, one per row. With 139 rows each band is 100 / 139 ≈ 0.719 wide,
                        // so progress 0 gives index 0 and progress 50 gives 50 / 0.719 ≈ 69.5,
                        // truncated to index 69.
                        float th = (float) 100 / colorValue.length;//判断颜色所在的区间th
                        int i = (int) (seekBarForTextColor.getProgress() / th);
                        String str = "";
                        // If the quotient reaches the row count, the label is cleared and
                        // Cache.setWordColor keeps its previous value rather than indexing past
                        // the end of the array.
                        if (i < colorValue.length) {
                            str = colorValue[i][1];
                        }
                        textViewForTextColor.setText(str);
                        if (i < colorValue.length) {
                            Cache.setWordColor = colorValue[i][0];
                        }
                        if (MotionEvent.ACTION_MOVE == event.getAction())
                            break;
                        // The colour where the finger lifts is persisted.
                        InitData.update(mContext);
                        Toast.makeText(mContext, "字体颜色", Toast.LENGTH_SHORT).show();
                        break;
                }

                // Returning true keeps the event from going to other handlers; the SeekBar has
                // already received it above.
                return true;
            }
        });

    }

}

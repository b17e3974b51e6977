/* Stand-in for the XRichText library's RichTextEditor (stubs/): a scrolling column of text fields
 * and removable images, read back in order by buildEditData. */
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private EditText lastFocusEdit;
    private OnRtImageClickListener onRtImageClickListener;
    private OnRtImageDeleteListener onRtImageDeleteListener;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        onRtImageClickListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        onRtImageDeleteListener = listener;
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Splits the last focused text field at its cursor and puts the image between the halves; the
     * cursor then stands before the second half.
     */
    public void insertImage(String imagePath) {
        if (lastFocusEdit == null) {
            addEditTextAtIndex(getLastIndex(), "");
        }
        EditText edit = lastFocusEdit;
        String text = edit.getText().toString();
        int cursor = edit.getSelectionStart();
        if (cursor < 0) {
            cursor = text.length();
        }
        int index = allLayout.indexOfChild(edit);
        edit.setText(text.substring(0, cursor));
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, text.substring(cursor));
        lastFocusEdit.requestFocus();
        lastFocusEdit.setSelection(0);
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        allLayout.addView(edit, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = edit;
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        final FrameLayout item = new FrameLayout(getContext());
        item.setTag(imagePath);

        final ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        BitmapFactory.decodeFile(imagePath, opts);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        while (opts.outWidth / (opts.inSampleSize * 2) >= width) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath, opts));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(image, imagePath);
                }
            }
        });
        item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allLayout.removeView(item);
                if (onRtImageDeleteListener != null) {
                    onRtImageDeleteListener.onRtImageDelete(imagePath);
                }
            }
        });
        item.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        allLayout.addView(item, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

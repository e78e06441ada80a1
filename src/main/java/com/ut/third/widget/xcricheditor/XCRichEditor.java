/*
 * Holds a vertical run of children in mContainer: EditTexts for text and ImageViews whose tag
 * holds the image address. setRichText and addImage both place an EditText before and after each
 * run of images. mLastFocused records the text field that last gained focus and decides where
 * addImage splits the text. getRichText and setRichText convert between these children and a
 * string, using IMG to find the address of each img tag.
 */
package com.ut.third.widget.xcricheditor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An editor of text with images between its paragraphs. Images go in at the cursor of the text
 * being edited; a tap on an image removes it. The rich text is the text with each image written as
 * &lt;img src="address"/&gt;.
 */
public class XCRichEditor extends ScrollView {

    /**
     * Group 1 captures a double-quoted src value; e.g. <img alt="x" src="a.png"/> gives a.png. A
     * tag with a single-quoted src does not match and stays as text.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]*)\"[^>]*>");

    private final LinearLayout mContainer;
    /**
     * May point to a field already removed by a merge in removeImage, so addImage checks that it
     * is still in the container.
     */
    private EditText mLastFocused;

    public XCRichEditor(Context context) {
        this(context, null);
    }

    public XCRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with one empty field, so there is a place to type and to insert images.
        mLastFocused = addText("", -1);
    }

    /**
     * Puts the images in at the cursor: the text before the cursor stays above them and the text
     * after it goes below.
     */
    public void addImage(List<EditItem> items) {
        // If the remembered field is gone, the last child is used instead.
        EditText current = mLastFocused != null && mLastFocused.getParent() == mContainer
                ? mLastFocused : (EditText) mContainer.getChildAt(mContainer.getChildCount() - 1);
        String text = current.getText().toString();
        // Clamps the cursor to 0..length; a selection start of -1 (no selection) becomes 0.
        int cursor = Math.max(0, Math.min(current.getSelectionStart(), text.length()));
        // E.g. "hello world" with the cursor at 5 keeps "hello" here; " world" goes into a new
        // field after the images.
        current.setText(text.substring(0, cursor));
        int index = mContainer.indexOfChild(current) + 1;
        for (EditItem item : items) {
            // index++ keeps the images in list order directly after the split field.
            addImageView(item.getContent(), index++);
        }
        EditText after = addText(text.substring(cursor), index);
        after.requestFocus();
    }

    /**
     * The text with each image as &lt;img src="address"/&gt;.
     */
    public String getRichText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof EditText) {
                builder.append(((EditText) child).getText());
            } else {
                // The tag holds the address set in addImageView.
                builder.append("<img src=\"").append(child.getTag()).append("\"/>");
            }
        }
        return builder.toString();
    }

    /**
     * Replaces the content with the given rich text.
     */
    public void setRichText(String richText) {
        mContainer.removeAllViews();
        String text = richText == null ? "" : richText;
        Matcher matcher = IMG.matcher(text);
        int start = 0;
        while (matcher.find()) {
            // The text before each tag becomes its own field, even when empty, so two adjacent
            // tags get an empty field between them.
            addText(text.substring(start, matcher.start()), -1);
            addImageView(matcher.group(1), -1);
            start = matcher.end();
        }
        // The text after the last tag becomes the field where the next addImage inserts.
        mLastFocused = addText(text.substring(start), -1);
    }

    private EditText addText(String text, int index) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLastFocused = editText;
                }
            }
        });
        // An index of -1 appends at the end.
        mContainer.addView(editText, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private void addImageView(String address, int index) {
        final ImageView image = new ImageView(getContext());
        image.setTag(address);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(image);
            }
        });
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        image.setPadding(0, pad, 0, pad);
        mContainer.addView(image, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty or null address keeps the view but loads nothing into it.
        if (!TextUtils.isEmpty(address)) {
            Glide.with(getContext()).load(address).into(image);
        }
    }

    /**
     * Removes an image and joins the texts on either side of it.
     */
    private void removeImage(ImageView image) {
        int index = mContainer.indexOfChild(image);
        mContainer.removeView(image);
        // After the removal, the neighbours are at index - 1 and index. getChildAt returns null
        // out of range, and the instanceof checks then skip the merge.
        View before = mContainer.getChildAt(index - 1);
        View after = mContainer.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText first = (EditText) before;
            // The cursor goes to the join; e.g. "ab" joined with "cd" gives "abcd" with the cursor
            // at 2.
            int cursor = first.length();
            first.append(((EditText) after).getText());
            mContainer.removeView(after);
            first.requestFocus();
            first.setSelection(cursor);
        }
    }
}

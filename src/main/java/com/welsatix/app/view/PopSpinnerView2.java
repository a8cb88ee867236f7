package com.welsatix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down chooser: it shows the chosen name, and a tap opens a list of the names under it.
 * Nothing is chosen until the user picks a name, so getSelectIndex starts at -1.
 */
public class PopSpinnerView2 extends AppCompatTextView {

    /**
     * Gives the name shown for entry i.
     */
    public interface NameFilter {
        String filter(int i);
    }

    private final List<String> mNames = new ArrayList<>();
    private int mMaxHeight;
    private int mSelectIndex = -1;
    private PopupWindow mPopupWindow;

    public PopSpinnerView2(Context context) {
        super(context);
        setUp();
    }

    public PopSpinnerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public PopSpinnerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setHint("请选择");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /**
     * Sets the entries: count names, each given by filter, in a list at most maxHeight pixels
     * tall. Any earlier choice is cleared.
     */
    public void init(int count, int maxHeight, NameFilter filter) {
        mNames.clear();
        for (int i = 0; i < count; i++) {
            mNames.add(filter.filter(i));
        }
        mMaxHeight = maxHeight;
        mSelectIndex = -1;
        setText("");
    }

    /**
     * The index of the chosen entry, or -1 while none is chosen.
     */
    public int getSelectIndex() {
        return mSelectIndex;
    }

    private void showList() {
        if (mNames.isEmpty()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectIndex = position;
                setText(mNames.get(position));
                mPopupWindow.dismiss();
            }
        });
        // The list is only as tall as its rows, up to maxHeight.
        View row = listView.getAdapter().getView(0, null, listView);
        row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int rowsHeight = row.getMeasuredHeight() * mNames.size();
        int height = mMaxHeight > 0 && rowsHeight > mMaxHeight ? mMaxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(listView, getWidth(), height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(this);
    }
}

/*
 * Feeds macro categories into an AdapterView as tall cards, each showing a category name and an
 * image read from the app assets by category id. The adapter is also the click listener of every
 * card. Each card carries its MacroCategory as its tag, and a click hands that category and the
 * card view to the registered OnCategoryClicListener.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.model.MacroCategory;
import com.squareup.picasso.Picasso;

public class HomeCategoriesAdapter extends BaseAdapter implements View.OnClickListener {

    MacroCategory[] items;
    Context mContext;
    /**
     * Card width in pixels; the height is half as much again, so 200 gives a card 200 wide and 300
     * high.
     */
    int itemSize;
    OnCategoryClicListener onCategoryClicListener;

    public HomeCategoriesAdapter(Context context, MacroCategory[] items, int size) {
        mContext = context;
        this.items = items;
        itemSize = size;
    }

    public void setItems(MacroCategory[] items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return items[position].id;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View v = row;

        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.item_category_card, parent, false);
            // The size is set only when a card is inflated; a recycled card keeps the size it got
            // then.
            v.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize + (itemSize / 2)));
        }

        TextView textView = (TextView) v.findViewById(R.id.tv_category_name);
        textView.setText(items[position].name);

        ImageView imageView = (ImageView) v.findViewById(R.id.iv_category_image);
        ViewCompat.setTransitionName(imageView, "file:///android_asset/tags/"+ items[position].id +".jpg");
        Picasso.with(mContext).load("file:///android_asset/tags/"+ items[position].id +".jpg")
                .into(imageView);

        v.setOnClickListener(this);
        v.setTag(items[position]);
        return v;
    }

    public interface OnCategoryClicListener{
        int onCategoryClick(MacroCategory macroCategory, View view);
    }

    public void setOnCategoryClicListener(OnCategoryClicListener listener){
        this.onCategoryClicListener = listener;
    }

    @Override
    public void onClick(View v) {
        Object o = v.getTag();
        if(o != null){
            MacroCategory macroCategory = (MacroCategory)o;
            // The int the listener returns is not used here.
            onCategoryClicListener.onCategoryClick(macroCategory, v);
        }
    }


}

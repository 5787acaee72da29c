package com.selvario.nawawi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvario.nawawi.R;
import com.selvario.nawawi.utils.Hadith;

import java.util.ArrayList;

/**
 * The drawer's rows: the hadith's number, its title, and a star when it is a favorite.
 */
public class DrawerItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Hadith> hadiths;

    // The third argument is not read: its one caller passes false.
    public DrawerItemAdapter(Context context, ArrayList<Hadith> hadiths, boolean unused) {
        this.context = context;
        this.hadiths = hadiths;
    }

    @Override
    public int getCount() {
        return hadiths.size();
    }

    @Override
    public Object getItem(int position) {
        return hadiths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return hadiths.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false);
        }
        Hadith hadith = hadiths.get(position);
        ((TextView) view.findViewById(R.id.textNumber)).setText(String.valueOf(hadith.getId()));
        ((TextView) view.findViewById(R.id.textTitle)).setText(hadith.getTitle());
        view.findViewById(R.id.imgFavorite).setVisibility(hadith.isFavorite() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}

/*
 * Supplies the view of the second tab that MainActivity shows or hides: it inflates fg_data and
 * binds it with ButterKnife, with no data loading.
 */
package com.w.jrjnh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.w.jrjnh.app.BaseFragment;

public class DataFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_data,container,false);
        ButterKnife.bind(this,view);
        return view;
    }
}

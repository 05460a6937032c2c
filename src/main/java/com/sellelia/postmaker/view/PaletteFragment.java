/*
 * Text colour picker: every picked colour goes to the host activity through TextColor. A colour
 * stored in the arguments can preselect both the picker and its slider tracker.
 */
package com.sellelia.postmaker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;

public class PaletteFragment extends Fragment implements ColorPickerView.OnColorChangedListener {

    /**
     * Host callback, assigned in onAttach, which runs before onCreateView and its listener
     * registration.
     */
    private TextColor textColor;

    private ColorPickerView colorPickerView;

    interface TextColor {
        void setColor(int color);
    }

    public PaletteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_palette, container, false);
        initViews(view);
        // Preselects the earlier colour stored under POST_COLOR. The value 0, which is fully
        // transparent black as an ARGB int, is skipped, so that colour is never restored.
        if(this.getArguments() != null && this.getArguments().containsKey(Constants.POST_COLOR)){
            Bundle arg = this.getArguments();
            if(arg.getInt(Constants.POST_COLOR) != 0){
                colorPickerView.setColor(arg.getInt(Constants.POST_COLOR));
                colorPickerView.setSliderTrackerColor(arg.getInt(Constants.POST_COLOR));
            }

        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            textColor = (TextColor) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement color interface");
        }
    }

    private void initViews(View view){
        colorPickerView=view.findViewById(R.id.cpv_color_picker_view);
        // The listener is registered as soon as the view is found, before any colour from the
        // arguments is applied.
        colorPickerView.setOnColorChangedListener(this);
    }

    @Override
    public void onColorChanged(int newColor) {
        // Passes the picker's ARGB int to the host unchanged.
        textColor.setColor(newColor);
    }

}

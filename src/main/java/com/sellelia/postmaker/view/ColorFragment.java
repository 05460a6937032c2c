/*
 * Colour picker that applies each picked colour to the text background, stroke or shadow. The
 * target depends on which of the keys "textBackground", "textStroke" and "textShadow" are present
 * in the arguments. Each matching target is reported both to the host activity through TextColor
 * and to the parent fragment through TextColorParent.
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
import com.sellelia.postmaker.R;

public class ColorFragment extends Fragment implements ColorPickerView.OnColorChangedListener {
    private ColorPickerView colorPickerView;
    /**
     * Taken from the arguments in onResume. Until then it is null, and picked colours are ignored.
     */
    private Bundle bundle;
    interface TextColor {
        void setTextBackground(int color);
        void setTextStrokeColor(int color);
        void setTextShadowColor(int color);
    }
    private TextColor textColor;
    private TextColorParent textColorParent;
    public ColorFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            textColor = (TextColor) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement TextColor Interface in Activity");
        }
        // The fragment must be nested inside a parent that implements TextColorParent. With no
        // parent, the instanceof test fails and attaching throws.
        if (getParentFragment() instanceof TextColorParent) {
            textColorParent = (TextColorParent) getParentFragment();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChildFragmentInteractionListener");
        }
    }

    private void initViews(View view){
        colorPickerView=view.findViewById(R.id.cpv_color_picker_view);
    }

    private void initListeners(){
        colorPickerView.setOnColorChangedListener(this);
    }
    @Override
    public void onColorChanged(int newColor) {

        // Only the presence of a key matters, and the three checks are independent: arguments
        // holding both "textStroke" and "textShadow" send the same colour to both targets.
        if (bundle != null && bundle.containsKey("textBackground")) {
            textColor.setTextBackground(newColor);
            textColorParent.setTextBackgroundView(newColor);
        }
        if (bundle != null && bundle.containsKey("textStroke")) {
            textColor.setTextStrokeColor(newColor);
            textColorParent.setTextStrokeView(newColor);
        }
        if (bundle != null && bundle.containsKey("textShadow")) {
            textColor.setTextShadowColor(newColor);
            textColorParent.setTextShadowView(newColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the current arguments again each time the fragment resumes.
        bundle = this.getArguments();
    }
    /**
     * Implemented by the parent fragment, which receives the same colour as the host so it can
     * update its own views.
     */
    public interface TextColorParent {
        void setTextBackgroundView(int color);
        void setTextStrokeView(int color);
        void setTextShadowView(int color);
    }

}

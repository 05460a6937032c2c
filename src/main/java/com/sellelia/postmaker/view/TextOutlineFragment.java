/*
 * Edits text size, stroke width, and shadow x, shadow y and radius through seek bars. It also lets
 * the user pick background, shadow and stroke colors in a nested ColorFragment. Seek bar changes
 * go straight to the host activity through the TextOutline callback captured in onAttach. Tapping
 * a color swatch makes the child container visible and loads a new ColorFragment into it, with an
 * argument key for that swatch. The TextColorParent methods at the end only repaint the matching
 * swatch with the color they receive. Saved values from the arguments are applied before any
 * listener is attached.
 */
package com.sellelia.postmaker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;

// TextOutlineFragment hosts ColorFragment as a child fragment
public class TextOutlineFragment extends Fragment implements ColorFragment.TextColorParent{

    /**
     * The host activity implements this. Each method receives a seek bar's progress unchanged.
     */
    interface TextOutline{

        public  void setTextSize(int progress);
        public void setTextShadowRadiusChanged(int progress);
        public void setTextShadowAngleX(int progress);
        public void setTextShadowAngleY(int progress);
        public void setTextStroke(int progress);
    }

    private TextOutline textOutline;
    /**
     * The size and stroke bars are not stored in fields; they are reached as child 1 of L1 and of
     * L3.
     */
    private SeekBar xAxis, yAxis, radius;
    private LinearLayout L1, L3;
    private ImageView textBackground, shadowColor, strokeColor;
    private FrameLayout frameLayout;  // container that shows the child ColorFragment

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_text_outline,container,false);
        initViews(view);

        // Bundle.getInt returns 0 for a missing key, so a value of 0 is never applied. For the
        // three colors, that means a saved fully transparent color (0) leaves the swatch as the
        // layout drew it.
        if(getArguments() != null){

            Bundle args =  getArguments();

            if(args.getInt(Constants.POST_TEXT_BACKGROUND) != 0)
                textBackground.setBackgroundColor(args.getInt(Constants.POST_TEXT_BACKGROUND));

            // This is a direct cast of L1's second child. The layout must keep a SeekBar at index
            // 1, or this line throws ClassCastException.
            if(args.getInt(Constants.POST_TEXT_SIZE) != 0)
                ((SeekBar) L1.getChildAt(1)).setProgress(args.getInt(Constants.POST_TEXT_SIZE));

            if(args.getInt(Constants.POST_SHADE_COLOR) != 0)
                shadowColor.setBackgroundColor(args.getInt(Constants.POST_SHADE_COLOR));

            if(args.getInt(Constants.POST_SHADE_X) != 0)
                xAxis.setProgress(args.getInt(Constants.POST_SHADE_X));

            if(args.getInt(Constants.POST_SHADE_Y) != 0)
                yAxis.setProgress(args.getInt(Constants.POST_SHADE_Y));

            if(args.getInt(Constants.POST_SHADE_RADIUS) != 0)
                radius.setProgress(args.getInt(Constants.POST_SHADE_RADIUS));

            // The stroke bar is found the same way, as child 1 of L3, and relies on the same
            // layout order.
            if(args.getInt(Constants.POST_TEXT_STROKE_SIZE) != 0)
                ((SeekBar) L3.getChildAt(1)).setProgress(args.getInt(Constants.POST_TEXT_STROKE_SIZE));

            if(args.getInt(Constants.POST_TEXT_STROKE_COLOR) != 0)
                strokeColor.setBackgroundColor(args.getInt(Constants.POST_TEXT_STROKE_COLOR));
        }

        // Listeners come after the restore, so restoring progress above does not call back into
        // the host activity.
        initListener();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the host does not implement TextOutline, and the exception names the
        // context.
        try { textOutline = (TextOutline) context; }
        catch (ClassCastException e) { throw new ClassCastException(context + " must implement TextOutline in Activity");}
    }

    @Override
    public void onResume() {
        super.onResume();

        // This debug log is the only work added on resume.
        Log.d("Outline","Outline Resume");
    }

    private void initViews(View view) {

        L1              = view.findViewById(R.id.l1);
        L3              = view.findViewById(R.id.l3);

        xAxis           = view.findViewById(R.id.x_axis);
        yAxis           = view.findViewById(R.id.y_axis);
        radius          = view.findViewById(R.id.radius);

        textBackground  = view.findViewById(R.id.text_bg);
        shadowColor     = view.findViewById(R.id.outline_text_shade);
        strokeColor     = view.findViewById(R.id.stroke_color);

        frameLayout     = view.findViewById(R.id.child_container);
    }

    private void initListener(){

        ( (SeekBar) L1.getChildAt(1)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textOutline.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        textBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds a new picker. The argument key, textBackground here, is what
                // differs between the three swatches.
                ColorFragment colorFragment = new ColorFragment();
                Bundle bundle = new Bundle();

                frameLayout.setVisibility(View.VISIBLE);  // show the child container
                bundle.putInt("textBackground",1);  // tells ColorFragment which color is being picked
                colorFragment.setArguments(bundle);

                replaceFragment(colorFragment);
            }
        });

        (( SeekBar) L3.getChildAt(1)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textOutline.setTextStroke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The shadow swatch opens the picker the same way, with the textShadow key.
        shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorFragment colorFragment = new ColorFragment();
                Bundle bundle = new Bundle();

                frameLayout.setVisibility(View.VISIBLE);
                bundle.putInt("textShadow",2);
                colorFragment.setArguments(bundle);

                replaceFragment(colorFragment);
            }
        });

        // Progress goes to the host unchanged. For example, progress 30 calls
        // setTextShadowAngleX(30).
        xAxis.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textOutline.setTextShadowAngleX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        yAxis.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textOutline.setTextShadowAngleY(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textOutline.setTextShadowRadiusChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The stroke swatch uses the textStroke key, and shows the container before building the
        // fragment.
        strokeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // make the child container visible before showing the fragment in it
                frameLayout.setVisibility(View.VISIBLE);
                ColorFragment colorFragment = new ColorFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("textStroke", 3);
                colorFragment.setArguments(bundle);
                replaceFragment(colorFragment);
            }
        });
    }

    private void replaceFragment(Fragment fragment){

        // A null fragment leaves the child container as it is and commits no transaction.
        if(fragment == null)
            return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(transaction != null){
            // replace removes whatever picker is already in child_container. addToBackStack then
            // lets the back button undo this step. Popping the stack does not hide frameLayout
            // again, because only the listeners above change its visibility.
            transaction.replace(R.id.child_container,fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    // get the color code to fill the color in the imageView
    @Override
    public void setTextBackgroundView(int color) {

        // Only the swatch is repainted here; nothing in this class passes the color on to the
        // TextOutline host.
        textBackground.setBackgroundColor(color);
    }

    @Override
    public void setTextShadowView(int color) {

        // This sets the shadow swatch's background to the received color int.
        shadowColor.setBackgroundColor(color);
    }

    @Override
    public void setTextStrokeView(int color) {

        // This sets the stroke swatch's background in the same way as the other two color
        // callbacks.
        strokeColor.setBackgroundColor(color);
    }
}

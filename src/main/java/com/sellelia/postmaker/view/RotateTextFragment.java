/*
 * Shows three seek bars that rotate text around the x, y and z axes, and passes each progress
 * change to the host activity. onAttach stores the host as the TextRotate callback. onCreateView
 * inflates the layout, restores saved bar positions from the arguments, and only then attaches the
 * listeners. From then on, every change of a bar calls the matching setter with the raw progress
 * value.
 */
package com.sellelia.postmaker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;

public class RotateTextFragment extends Fragment {

    /**
     * The host activity must implement this callback. Because the interface is package-private,
     * only a type in this package can implement it. Each method receives the seek bar's progress
     * unchanged.
     */
    interface TextRotate {

         public void setTextXRotation(int progress);
         public void setTextYRotation(int progress);
         public void setTextZRotation(int progress);
    }


    private SeekBar xAxis, yAxis, zAxis;
    private TextRotate textRotate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

          View view = inflater.inflate(R.layout.fragment_rotate_text,container,false);
          initViews(view);

          // Bundle.getInt returns 0 for a missing key. So a saved rotation of 0 and an absent one
          // both leave the bar at its layout default.
          if(getArguments() != null){
              Bundle args =  getArguments();
              if(args.getInt(Constants.POST_ROTATION_X) != 0)
                  xAxis.setProgress(args.getInt(Constants.POST_ROTATION_X));

              if(args.getInt(Constants.POST_ROTATION_Y) != 0)
                  yAxis.setProgress(args.getInt(Constants.POST_ROTATION_Y));

              if(args.getInt(Constants.POST_ROTATION_Z)!= 0)
                  zAxis.setProgress(args.getInt(Constants.POST_ROTATION_Z));
          }

          // Listeners are attached after the restore so that the setProgress calls above do not
          // call back into the activity. Moving this line earlier would send the saved rotations
          // again.
          initListener();

          return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the host does not implement TextRotate. The new exception carries the
        // context's string form in its message.
        try {
            textRotate = (TextRotate) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement RotateText in Activity");
        }
    }

    private void initViews(View view) {

        xAxis = view.findViewById(R.id.x_axis);
        yAxis = view.findViewById(R.id.y_axis);
        zAxis = view.findViewById(R.id.z_axis);
    }

    private void initListener(){

        xAxis.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textRotate.setTextXRotation(progress);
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
                textRotate.setTextYRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        zAxis.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textRotate.setTextZRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}

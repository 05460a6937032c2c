/*
 * Lets the user choose a post background in three ways and passes each choice to the host activity
 * through TextBackground: a gallery picture that is then cropped, a colour from the picker, or an
 * image from one of four sample lists shown in a three-column grid. The gallery path first checks
 * storage permission or requests it. A granted permission opens the picker, the picked URI goes to
 * a crop activity, and the cropped bitmap is forwarded. Showing the picker or the sample grid
 * hides the root panel. textBackground is set in onAttach and cleared in onDetach.
 */
package com.sellelia.postmaker.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.sellelia.postmaker.AppHelper;
import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Background;
import com.sellelia.postmaker.model.BackgroundAdapter;
import com.sellelia.postmaker.model.RecyclerItemClickListener;
import com.sellelia.postmaker.sample.SampleAngryBackground;
import com.sellelia.postmaker.sample.SampleLoveBackground;
import com.sellelia.postmaker.sample.SamplePartyBackground;
import com.sellelia.postmaker.sample.SampleSadBackground;

import java.util.List;

public class BackgroundFragment extends Fragment implements ColorPickerView.OnColorChangedListener {

    private static final String TAG = "BackgroundFragment";
    /**
     * Request codes are kept distinct so onActivityResult can tell the two results apart: a picked
     * image returns with 0 and is sent to the crop activity, whose answer returns with 2 and is
     * forwarded as a bitmap.
     */
    private static final int GALLERY = 0, CROP_PIC_REQUEST_CODE = 2;
    /**
     * Tag sent with the permission request and matched in onRequestPermissionsResult to recognise
     * the answer.
     */
    public static int STORAGE_PERMISSION_CODE = 1;

    /**
     * Host activity callback, assigned in onAttach and set back to null in onDetach.
     */
    private TextBackground textBackground;

    /**
     * Option rows whose children are reached by index: L1 holds gallery (0) and colour (1), L2
     * holds love (0) and angry (1), and L3 holds sad (0) and party (1).
     */
    private LinearLayout L1, L2, L3;
    private RecyclerView backgroundView;
    private RelativeLayout root;
    ColorPickerView colorPickerView;

    /**
     * Each category adapter and its item-click handler read the same list, so a grid position maps
     * directly to an index in that list.
     */
    private List<Background> loveBackground = SampleLoveBackground.LoveItemList;
    private List<Background> angryBackground = SampleAngryBackground.AngryItemList;
    private List<Background> partyBackground = SamplePartyBackground.PartyItemList;
    private List<Background> sadBackground = SampleSadBackground.SadItemList;

    /**
     * Replaced with a new adapter each time a category button is tapped.
     */
    private BackgroundAdapter background;

    /**
     * Implemented by the host activity. setBackground(int) receives a sample's imageResource,
     * setBackground(Bitmap) receives the cropped gallery picture, and setBackgroundColor receives
     * each colour from the picker.
     */
    interface TextBackground {
        void setBackground(int image);

        void setBackground(Bitmap bitmap);

        void setBackgroundColor(int color);
    }

    public BackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        initViews(view);
        initListener();
        // Lays the sample backgrounds out three per row.
        backgroundView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    /**
     * Tests only whether WRITE_EXTERNAL_STORAGE is granted; the gallery button opens the picker on
     * this result alone.
     */
    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    private void requestStoragePermission() {
        // When Android reports that a rationale should be shown, this call only shows an alert and
        // sends no request. Otherwise the system dialog is requested, and its answer arrives in
        // onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            //If the user has denied the permission previously your code will come to this block
            //Explain here why you need this permission.
            AppHelper.alert("Storage Permission","If you need picture from your phone kindly press allow",getActivity());
        }
        else{
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result's URI is handed to the crop step. A null intent, such as when nothing
        // is returned, is skipped.
        if (requestCode == GALLERY ) {
            if (data != null) {
                Uri contentURI = data.getData();
                doCrop(contentURI);
            }
        }

        // The bitmap is read from the "data" extra because the crop intent asked for return-data.
        // A missing extras bundle leaves the background unchanged.
        if (requestCode == CROP_PIC_REQUEST_CODE && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");
                textBackground.setBackground(bitmap);
            }
        }

    }

    private void doCrop(Uri contentURI) {
        try{
            // Implicit crop action asking for a 300 by 300 result returned inside the intent. A
            // device with no handler throws ActivityNotFoundException, which the catch below
            // reports as a toast instead of crashing.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(contentURI,"image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 0);
            cropIntent.putExtra("aspectY", 0);
            cropIntent.putExtra("outputX", 300);
            cropIntent.putExtra("outputY", 300);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, CROP_PIC_REQUEST_CODE);
        }
        catch(ActivityNotFoundException anfe){
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission was requested. An empty
        // grantResults array counts as denied and shows the toast.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhotoFromGallary();
            }
            else{
                Toast.makeText(getActivity(),"Storage Permission denied",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the system picker on external images; the answer comes back to onActivityResult with
     * code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement TextBackground. A failed cast is rethrown with a
            // message that names the context, so attaching fails at once.
            textBackground = (TextBackground) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement TextBackground Interface in Activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment keeps no reference to the activity.
        textBackground = null;
    }

    private void initViews(View view){
        L1 = view.findViewById(R.id.l1);
        L2 = view.findViewById(R.id.l2);
        L3 = view.findViewById(R.id.l3);
        backgroundView = view.findViewById(R.id.background_list);
        root = view.findViewById(R.id.childroot);
        colorPickerView=view.findViewById(R.id.cpv_color_picker_view);

    }

    private void initListener(){

        // Gallery button: opens the picker directly when permission is already granted, otherwise
        // goes through requestStoragePermission.
        L1.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadStorageAllowed()) {
                    choosePhotoFromGallary();
                }
                else {
                    //If permission is not enabled request for storage permission
                    requestStoragePermission();
                }

            }
        });
        // Colour button: this is the only place the fragment becomes the picker's listener, so
        // colours reach the host only after this button has been tapped. The root panel is then
        // hidden in favour of the picker.
        L1.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerView.setOnColorChangedListener(BackgroundFragment.this);
                root.setVisibility(View.INVISIBLE);
                colorPickerView.setVisibility(View.VISIBLE);
            }
        });

        // Love category: binds a fresh adapter over loveBackground and swaps the root panel for
        // the grid. Tapping grid position 2 sends loveBackground.get(2).imageResource to the host.
        L2.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                background = new BackgroundAdapter(getActivity(),loveBackground);
                root.setVisibility(View.INVISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setAdapter(background);
                backgroundView.addOnItemTouchListener(
                        new RecyclerItemClickListener(getActivity(),backgroundView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final Background background = loveBackground.get(position);
                                textBackground.setBackground(background.imageResource);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        })
                );
            }
        });

        // Angry category: same steps as the love button, using angryBackground for both the
        // adapter and the click lookup.
        L2.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                background = new BackgroundAdapter(getActivity(),angryBackground);
                root.setVisibility(View.INVISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setAdapter(background);
                backgroundView.addOnItemTouchListener(
                        new RecyclerItemClickListener(getActivity(),backgroundView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final Background background = angryBackground.get(position);
                                textBackground.setBackground(background.imageResource);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        })
                );
            }
        });

        // Sad category: same steps, using sadBackground.
        L3.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                background = new BackgroundAdapter(getActivity(),sadBackground);
                root.setVisibility(View.INVISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setAdapter(background);
                backgroundView.addOnItemTouchListener(
                        new RecyclerItemClickListener(getActivity(),backgroundView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final Background background = sadBackground.get(position);
                                textBackground.setBackground(background.imageResource);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        })
                );
            }
        });

        // Party category: same steps, using partyBackground.
        L3.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                background = new BackgroundAdapter(getActivity(),partyBackground);
                root.setVisibility(View.INVISIBLE);
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setAdapter(background);
                backgroundView.addOnItemTouchListener(
                        new RecyclerItemClickListener(getActivity(),backgroundView, new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                final Background background = partyBackground.get(position);
                                textBackground.setBackground(background.imageResource);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        })
                );
            }
        });
    }
    @Override
    public void onColorChanged(int newColor) {
        // Each picker colour is passed to the host unchanged as an ARGB int.
        textBackground.setBackgroundColor(newColor);
    }
}

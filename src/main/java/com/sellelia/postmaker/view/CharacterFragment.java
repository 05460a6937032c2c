/*
 * Text formatting panel that passes every change to the host activity through TextCharacter. The
 * first row sets style strings, three seek bars set size, word spacing and line spacing, and the
 * last row sets alignment strings. onAttach captures the host. onCreateView finds the rows,
 * restores seek-bar positions from the arguments, and only then attaches the listeners.
 */
package com.sellelia.postmaker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.sellelia.postmaker.Constants;
import com.sellelia.postmaker.R;

public class CharacterFragment extends Fragment {

    private LinearLayout L1, L2, L3, L4, L5;

    public CharacterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_character, container, false);
        initViews(view);

        // Bundle.getInt returns 0 for a missing key, so 0 is treated as "not set": a stored size
        // of 14 moves the bar to 14, while a stored 0 leaves the layout default. Restoring runs
        // before initListener, so the restored positions are not sent back to the host as changes.
        if(getArguments()!= null){
            Bundle args = getArguments();
            if(args.getInt(Constants.POST_CHARACTER_SIZE) != 0){
                // Child 1 of rows L2, L3 and L4 must be a SeekBar, or this cast throws
                // ClassCastException.
                SeekBar characterSize = (SeekBar)L2.getChildAt(1);
                characterSize.setProgress(args.getInt(Constants.POST_CHARACTER_SIZE));
            }
            if(args.getInt(Constants.POST_CHARACTER_WORD_SPACE) != 0){
                SeekBar characterSpace = (SeekBar)L3.getChildAt(1);
                characterSpace.setProgress(args.getInt(Constants.POST_CHARACTER_WORD_SPACE));
            }
            if(args.getInt(Constants.POST_CHARACTER_LINE_SPACE) != 0){
                SeekBar characterLineSpace = (SeekBar)L4.getChildAt(1);
                characterLineSpace.setProgress(args.getInt(Constants.POST_CHARACTER_LINE_SPACE));
            }
        }

        initListener();
        return view;
    }

    /**
     * Assigned in onAttach, which runs before onCreateView, so it is set by the time the listeners
     * can fire.
     */
    private TextCharacter textCharacter;

    /**
     * The host receives exact strings: "bold", "italic", "underline" or "bold/italic" for style,
     * and "left", "center", "right" or "justify" for position. Size and spacing arrive as raw
     * seek-bar progress values.
     */
    interface TextCharacter {

        void setCharacterStyle(String style);
        void setCharacterSize(int size);
        void setCharacterWordSpace(int space);
        void setCharacterLineSpace(int lineSpace);
        void setCharacterPosition(String position);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement TextCharacter fails here with a message naming the
            // context.
            textCharacter = (TextCharacter) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement character interface in activity");
        }
    }

    private void initViews(View view){
        L1 = view.findViewById(R.id.l1);
        L2 = view.findViewById(R.id.l2);
        L3 = view.findViewById(R.id.l3);
        L4 = view.findViewById(R.id.l4);
        L5 = view.findViewById(R.id.l5);
    }

    private void initListener(){

        // Children 0 to 3 of L1 map, in order, to the four style strings.
        L1.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterStyle("bold");
            }
        });
        L1.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterStyle("italic");
            }
        });
        L1.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterStyle("underline");
            }
        });
        L1.getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterStyle("bold/italic");
            }
        });
        // seek.getProgress() equals the progress argument. The callback fires at every step of a
        // drag, so the host gets each intermediate value.
        SeekBar characterSize = (SeekBar)L2.getChildAt(1);
        characterSize.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int progress,
                                                  boolean fromUser) {
                        textCharacter.setCharacterSize(seek.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                    }
                });

        SeekBar wordSpace = (SeekBar)L3.getChildAt(1);
        wordSpace.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int progress,
                                                  boolean fromUser) {
                        textCharacter.setCharacterWordSpace(seek.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                    }
                });
        SeekBar lineSpace = (SeekBar)L4.getChildAt(1);
        lineSpace.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int progress,
                                                  boolean fromUser) {
                        textCharacter.setCharacterLineSpace(seek.getProgress());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                    }
                });

        // Children 0 to 3 of L5 map, in order, to left, center, right and justify.
        L5.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterPosition("left");
            }
        });

        L5.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textCharacter.setCharacterPosition("center");
            }
        });

        L5.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textCharacter.setCharacterPosition("right");
            }
        });
        L5.getChildAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textCharacter.setCharacterPosition("justify");
            }
        });
    }
}

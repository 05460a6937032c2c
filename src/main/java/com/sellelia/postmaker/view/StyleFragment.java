/*
 * Shows a three-column grid of text styles for one of four languages and passes the path of the
 * tapped style to the host activity. The English list is shown first. Each language button
 * replaces the grid's adapter with a new one over that language's list. It also installs a click
 * listener that looks up the position in that same list, so a position maps to the tapped item.
 * The host is captured in onAttach as the TextStyle callback and receives only the style's path
 * string.
 */
package com.sellelia.postmaker.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellelia.postmaker.R;
import com.sellelia.postmaker.model.Style;
import com.sellelia.postmaker.model.StyleAdapter;
import com.sellelia.postmaker.sample.SampleArabicStyle;
import com.sellelia.postmaker.sample.SampleEnglishStyle;
import com.sellelia.postmaker.sample.SampleHindiStyle;
import com.sellelia.postmaker.sample.SampleUrduStyle;

import java.util.List;

public class StyleFragment extends Fragment {


    /**
     * Each language button replaces this adapter, and the latest instance is the one bound to
     * styleView.
     */
    public StyleAdapter style ;
    public RecyclerView styleView;

    /**
     * These fields hold references to the lists exposed by the sample classes; assignment does not
     * copy them.
     */
    private List<Style> englishStyle   = SampleEnglishStyle.EnglishItemList;
    private List<Style> urduStyle      = SampleUrduStyle.UrduItemList;
    private List<Style> arabicStyle    = SampleArabicStyle.ArabicItemList;
    private List<Style> hindiStyle     = SampleHindiStyle.HindiItemList;
    /**
     * This is the same list object as englishStyle, so the first grid shows what the English
     * button shows.
     */
    private List<Style> defaultStyle   = SampleEnglishStyle.EnglishItemList;

    private LinearLayout L1;
    private TextStyle textStyle;

    /**
     * The host activity implements this, and setStyle receives the path field of the chosen Style.
     */
    interface TextStyle {
        public void setStyle(String path);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_style,container,false);
        initViews(view);
        initListeners();

        styleView.setLayoutManager(new GridLayoutManager(getActivity(),3));  // span count (number of columns)
        style = new StyleAdapter(getActivity(),defaultStyle);
        style.notifyDataSetChanged();
        styleView.setAdapter(style);

        // This listener indexes englishStyle although the adapter was built from defaultStyle.
        // Both fields refer to one list, so position 2 in the grid reads item 2 of that list. If
        // defaultStyle ever points elsewhere, this lookup has to change with it.
        style.setItemClickListener(new StyleAdapter.AdapterInterface() {
            @Override
            public void getItemClick(int position) {

                Style obj = englishStyle.get(position);
                textStyle.setStyle(obj.path);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the host does not implement TextStyle, and the rethrown exception
        // names the context.
        try {
            textStyle = (TextStyle) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement TextStyle in Activity");
        }
    }

    private void initViews(View view) {

        // L1 holds the language buttons, which initListeners reads by child index rather than by
        // id.
        L1             = view.findViewById(R.id.l1);
        styleView      = view.findViewById(R.id.style_view);
    }

    private void initListeners(){

         /* The language buttons are the child views of L1 at even positions:
          * english at 0, urdu at 2, arabic at 4, hindi at 6 */

        L1.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new adapter replaces the old one on every tap. The listener set below must
                // index the same list that is passed here, or a tap would select an item from
                // another language.
                style = new StyleAdapter(getActivity(),englishStyle);
                style.notifyDataSetChanged();
                styleView.setAdapter(style);

                style.setItemClickListener(new StyleAdapter.AdapterInterface() {
                    @Override
                    public void getItemClick(int position) {
                        Style obj = englishStyle.get(position);
                        textStyle.setStyle(obj.path);
                    }
                });
            }
        });

        // The Urdu button follows the English pattern, with the urduStyle list used both for the
        // adapter and for the lookup.
        L1.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                style = new StyleAdapter(getActivity(),urduStyle);
                style.notifyDataSetChanged();
                styleView.setAdapter(style);

                style.setItemClickListener(new StyleAdapter.AdapterInterface() {
                    @Override
                    public void getItemClick(int position) {
                        Style obj = urduStyle.get(position);
                        textStyle.setStyle(obj.path);
                    }
                });
            }
        });

        // The Arabic button builds its adapter and its lookup from arabicStyle.
        L1.getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                style = new StyleAdapter(getActivity(),arabicStyle);
                style.notifyDataSetChanged();
                styleView.setAdapter(style);

                style.setItemClickListener(new StyleAdapter.AdapterInterface() {
                    @Override
                    public void getItemClick(int position) {
                        Style obj = arabicStyle.get(position);
                        textStyle.setStyle(obj.path);                    }
                });
            }
        });

        // This is the Hindi button at child 6. If L1 has seven or fewer children, getChildAt
        // returns null here and setting the listener throws.
        L1.getChildAt(6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                style = new StyleAdapter(getActivity(),hindiStyle);
                style.notifyDataSetChanged();
                styleView.setAdapter(style);

                style.setItemClickListener(new StyleAdapter.AdapterInterface() {
                    @Override
                    public void getItemClick(int position) {
                        Style obj = hindiStyle.get(position);
                        textStyle.setStyle(obj.path);                    }
                });
            }
        });
    }

}

/*
 * Inflates the main menu and wires its coin and dice buttons. Each click starts either
 * TossResultActivity or DiceResultActivity through an explicit Intent built from the host
 * activity. The two button ids must exist in fragment_main, because listeners are set directly on
 * the found views. The optional arguments are read in onCreate, before onCreateView runs.
 */
package com.nornedor.toss_coin_dice;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class MainFragment extends Fragment {
    ImageButton coinButton;
    ImageButton diceButton;
    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        coinButton = view.findViewById(R.id.b_coin);
        diceButton = view.findViewById(R.id.b_dice);
        // The listeners only delegate to the public methods below, so the same navigation can also
        // be triggered without a click.
        coinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                on_coin_selected();
            }
        }
        );
        diceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                on_dice_selected();
            }
        }
        );
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param1 and param2 are read only when getArguments() is non-null; otherwise both stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Uses getActivity() as the Intent context, so the fragment must be attached when this is
     * called.
     */
    public void on_coin_selected() {
        startActivity(new Intent(getActivity(), TossResultActivity.class));
    }

    /**
     * Mirrors on_coin_selected, but targets the dice result screen and has the same attachment
     * requirement.
     */
    public void on_dice_selected() {
        startActivity(new Intent(getActivity(), DiceResultActivity.class));
    }
}

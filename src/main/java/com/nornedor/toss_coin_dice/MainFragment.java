package com.nornedor.toss_coin_dice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.b.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Entry screen with two buttons. Each tap starts its own result activity, and a new activity is
 * started every time.
 */
public class MainFragment extends l {
    ImageButton coinButton;
    ImageButton diceButton;
    private String mParam1;
    private String mParam2;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        coinButton = (ImageButton) view.findViewById(R.id.b_coin);
        diceButton = (ImageButton) view.findViewById(R.id.b_dice);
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
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // param1 and param2 are read only when g() is non-null; otherwise both stay null.
        if (g() != null) {
            mParam1 = g().getString("param1");
            mParam2 = g().getString("param2");
        }
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void o() {
        super.o();
    }

    public void on_coin_selected() {
        a(new Intent(h(), TossResultActivity.class));
    }

    public void on_dice_selected() {
        a(new Intent(h(), DiceResultActivity.class));
    }

    @Override
    public void p() {
        super.p();
    }

    @Override
    public void q() {
        super.q();
    }
}

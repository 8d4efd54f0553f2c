/*
 * Shows the second intro page and tells the host through Pass2 that it is showing, both when its
 * view is created and on every resume.
 */
package com.nt.pictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class Intro2 extends Fragment {

    View view;
    Pass2 pass2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.intro2, container, false);
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        pass2.onPass2("created");

        return view;
    }

    public interface Pass2{

        void onPass2(String btnText);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity must implement Pass2, or this cast throws.
        pass2 = (Pass2) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on resume so that swiping to this page sets the host's button to Start.
        pass2.onPass2("created");
    }
}

/*
 * Shows the first intro page and tells the host through Pass1 that it is showing, both when its
 * view is created and on every resume, so the host can set its button.
 */
package com.nt.pictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class Intro1 extends Fragment {

    View view;
    Pass1 pass1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.intro1, container, false);
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        pass1.onPass1("created");
        return view;
    }

    public interface Pass1{

        void onPass1(String btnText);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity must implement Pass1, or this cast throws.
        pass1 = (Pass1) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on resume because ViewPager2 resumes the page that becomes visible, so swiping
        // back updates the host's button.
        pass1.onPass1("created");
    }
}

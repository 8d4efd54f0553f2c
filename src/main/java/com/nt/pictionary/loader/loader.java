/*
 * Untitled Dialog showing the advertisement_loader layout; Advertise shows it as a non-cancelable
 * spinner while an interstitial loads.
 */
package com.nt.pictionary.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.nt.pictionary.R;

public class loader extends Dialog
{
    private Context mContext;
    public loader(Context context)
    {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // The parent lookup happens before any content view is set on this dialog.
        View view = inflater.inflate(R.layout.advertisement_loader , (ViewGroup) findViewById(R.id.loading_cont));
        setContentView(view);
    }
}

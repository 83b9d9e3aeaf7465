/*
 * Shows the signed-in student's profile from values other screens saved in the private "myfile"
 * preferences. Once the layout is inflated, onViewCreated binds the text views, copies each saved
 * string into its view, and has Glide load the profile photo from an uploads base URL joined to
 * the saved image name. The button starts MainActivity. onResume tells the hosting ProfileActivity
 * to mark navigation index 0.
 */
package com.example.virus.parkheclasses.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.virus.parkheclasses.Activities.ProfileActivity;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.activity.MainActivity;

// The home fragment displays the student's profile details
public class HomeFragment extends Fragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the layout's root take its layout
        // parameters.
        return inflater.inflate(R.layout.home_fragment, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button next = view.findViewById(R.id.buttonLogin);
        textViewEmail = view.findViewById(R.id.textViewEmail);
        textViewName = view.findViewById(R.id.textViewName);
        textViewMobile = view.findViewById(R.id.textViewMobile);
        textViewId = view.findViewById(R.id.textViewId);
        textViewadmissionDate = view.findViewById(R.id.textViewadmissionDate);
        textViewselectedExam = view.findViewById(R.id.textViewselectedExam);
        textViewstudentAddress = view.findViewById(R.id.textViewstudentAddress);


        // The fragment handles the tap in onClick, which checks the view id before acting.
        next.setOnClickListener(this);
        ImageView imageView = view.findViewById(R.id.imageView);
        // Any key that was never written reads back as the literal text "missing". It is shown on
        // screen as is, and for imageName it is appended to the URL instead.
        SharedPreferences sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        String name = sh.getString("MyName", "missing");
        String mobile = sh.getString("MyMobile", "missing");
        String email = sh.getString("MyEmail", "missing");
        String userName = sh.getString("MyuserName", "missing");
        String admissionDate = sh.getString("MyadmissionDate", "missing");
        String selectedExam = sh.getString("MyselectedExam", "missing");
        String studentAddress = sh.getString("MystudentAddress", "missing");
        String imgName = sh.getString("imageName", "missing");

        textViewId.setText(userName);
        textViewEmail.setText(email);
        textViewName.setText(name);
        textViewMobile.setText(mobile);
        textViewadmissionDate.setText(admissionDate);
        textViewselectedExam.setText(selectedExam);
        textViewstudentAddress.setText(studentAddress);
        // The login drawable stands in while the photo loads and stays if the load fails, so the
        // image view is never left blank.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.login).error(R.drawable.login);
        // The base can be overridden with the institute.uploadsUrl system property. The image name
        // is appended with no separator, so the base must end with a slash, as the default does.
        String url = System.getProperty("institute.uploadsUrl", "http://tutor-site.example/uploads/");
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
        // when the fragment goes away.
        Glide.with(this).load(url+imgName).apply(options).into(imageView);
    }

    /**
     * Public, and null until onViewCreated assigns them.
     */
    public TextView textViewEmail, textViewId, textViewName, textViewMobile,textViewadmissionDate, textViewselectedExam, textViewstudentAddress;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonLogin) {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
    }
    @Override
    public void onResume() {
        // The cast requires the host to be a ProfileActivity. Each screen passes its own index:
        // this one 0, the others 1 to 3.
        if (getActivity() != null) {
            ((ProfileActivity) getActivity()).setNavIndex(0);
        }
        super.onResume();
    }
}

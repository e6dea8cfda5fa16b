/*
 * Bottom sheet for submitting an APK. A GetContent launcher registered in onCreate opens a picker
 * for the APK type. handleSelectedFile checks the picked URI, copies the file into the app's files
 * directory under its display name and shows that name; the name and the copy are kept in fields.
 * Two toggle cards choose between APK and ZIP, two cards go to BuildApkClickListener, and the
 * submit card gets SubmitApkClickListener with the details views. onActivityResult puts a ZXing
 * scan result into the link field.
 */
package com.rentevex.devzstore.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.rentevex.devzstore.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import util.ToastHelper;

public class BuildApkFragment extends DevzDialogFragment {

    TextView text_selectedApk;
    EditText card_linkapk;
    /**
     * Created in onCreate; showFileChooser needs it, so the chooser can only open once the
     * fragment has been created.
     */
    private ActivityResultLauncher<String> mGetContent;
    String fileName;
    File destinationFile;

    /**
     * Static helpers let other classes run the private file handling and open the chooser.
     */
    public static void handleSelectedFileOf(BuildApkFragment fragment, Uri uri) {
        fragment.handleSelectedFile(uri);
    }

    public static void showFileChooserOf(BuildApkFragment fragment) {
        fragment.showFileChooser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result launchers have to be registered before the fragment is created, which is why this
        // happens here and not in a click handler.
        mGetContent = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> handleSelectedFile(uri));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.build_apk, container, false);
        LinearLayout linear3 = view.findViewById(R.id.linear_apkDetails);
        text_selectedApk = view.findViewById(R.id.text_selectedApk);
        TextView text_fileDetails = view.findViewById(R.id.text_fileDetails);
        CardView text_submitRequest = view.findViewById(R.id.text_submitRequest);
        CardView button_selectZip = view.findViewById(R.id.button_selectZip);
        CardView button_selectApk = view.findViewById(R.id.button_selectApk);
        CardView card_selectGallary = view.findViewById(R.id.card_selectGallary);
        CardView card_selectApk = view.findViewById(R.id.card_selectApk);
        card_linkapk = view.findViewById(R.id.card_linkapk);
        // The details section starts hidden; the submit listener is given it together with both
        // toggle cards and the details text.
        linear3.setVisibility(View.GONE);
        // The toggles use codes 0 for APK and 1 for ZIP and act only on their own card.
        button_selectApk.setOnClickListener(new CardAlphaToggleListener(button_selectApk, 0));
        button_selectZip.setOnClickListener(new CardAlphaToggleListener(button_selectZip, 1));
        card_selectGallary.setOnClickListener(new BuildApkClickListener(this, 0));
        card_selectApk.setOnClickListener(new BuildApkClickListener(this, 1));
        text_submitRequest.setOnClickListener(new SubmitApkClickListener(this, linear3, button_selectZip, button_selectApk, text_fileDetails));
        return view;
    }



    /**
     * Copies the whole source in one channel transfer from position 0 for the input's full size;
     * any IOException comes back wrapped as "Error copying APK file", which handleSelectedFile
     * shows in a toast.
     */
    private void copyFileToInternalStorage(Uri uri, File destinationFile) throws IOException {
        try (FileInputStream inputStream = (FileInputStream) requireContext().getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(destinationFile);
             FileChannel inChannel = inputStream.getChannel();
             FileChannel outChannel = outputStream.getChannel()) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            throw new IOException("Error copying APK file", e);
        }
    }

    /**
     * For content URIs, it takes DISPLAY_NAME from the first row of the provider's query and
     * ignores query errors; otherwise, or when no name is found, it keeps the part after the last
     * '/', so a path "/d/app.apk" gives "app.apk".
     */
    private String getFileName(Uri uri) {
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }

    /**
     * A null URI, which GetContent gives when the picker is cancelled, and a non-APK URI both end
     * here with nothing changed.
     */
    private void handleSelectedFile(Uri uri) {
        if (uri != null && isApkFile(uri)) {
            // Only the last part of the name is kept, so the copy stays in the files directory.
            fileName = new File(getFileName(uri)).getName();
            if (fileName.contains(" ")) {
                ToastHelper.show(getContext(), "Filename must not contain spaces in it.");
                return;
            }
            // A file with the same name is overwritten, because FileOutputStream truncates an
            // existing file.
            destinationFile = new File(requireContext().getFilesDir(), fileName);
            try {
                copyFileToInternalStorage(uri, destinationFile);
                text_selectedApk.setText(fileName);
            } catch (IOException e) {
                // A failed copy clears the destination, and the selected-name label keeps its
                // earlier text.
                destinationFile = null;
                ToastHelper.show(getContext(), e.getMessage());
            }
        }
    }

    /**
     * URIs ending in ".apk" pass, and so do documents whose provider gives them the APK MIME type.
     */
    private boolean isApkFile(Uri uri) {
        return uri.toString().endsWith(".apk")
                || "application/vnd.android.package-archive".equals(requireContext().getContentResolver().getType(uri));
    }

    private void showFileChooser() {
        // The MIME type restricts the picker to APK documents; isApkFile still checks the result.
        mGetContent.launch("application/vnd.android.package-archive");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult gives null for results that did not come from a ZXing scan, so those
        // are ignored; null contents mean the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                ToastHelper.show(getContext(), "Cancelled");
            } else {
                card_linkapk.setText(result.getContents());
            }
        }
    }

}

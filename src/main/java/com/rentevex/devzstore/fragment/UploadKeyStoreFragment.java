/*
 * Lets the user pick a keystore file, copies it into the app's private files directory, then hands
 * the alias and password fields and the progress view to an upload click listener. onCreate
 * registers a GetContent picker whose result goes to a ResultDispatcher with mode 1, and the pick
 * card gets a DialogClickListener with mode 2. The picker has to be registered in onCreate, before
 * the fragment starts, because the activity result API allows no later registration.
 * destinationFile and fileName stay null until a copy succeeds.
 */
package com.rentevex.devzstore.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.rentevex.devzstore.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import util.ToastHelper;

/**
 * Sheet for uploading a keystore: pick the file (copied into the app's files dir), enter alias and
 * password, upload.
 */
public class UploadKeyStoreFragment extends DevzDialogFragment {
    /**
     * Set only after a successful copy, together with fileName.
     */
    File destinationFile;
    String fileName;
    private TextView fileText;
    private ActivityResultLauncher<String> picker;

    public static void handleSelectedFileOf(UploadKeyStoreFragment fragment, Uri uri) {
        // A cancelled GetContent picker delivers a null Uri, so the earlier pick, if any, stays as
        // it was.
        if (uri == null) {
            return;
        }
        String name = uri.getLastPathSegment();
        // Only the text after the last '/' in the segment names the copy, so a segment such as
        // "docs/release.jks" gives release.jks in getFilesDir; a segment without '/' is used
        // whole, since lastIndexOf returns -1 and substring starts at 0.
        File destination = new File(fragment.requireContext().getFilesDir(), name.substring(name.lastIndexOf('/') + 1));
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
            // REPLACE_EXISTING lets a second pick of a file with the same name overwrite the
            // earlier copy instead of throwing FileAlreadyExistsException.
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ToastHelper.show(fragment.getContext(), "Could not read the keystore file");
            // Returning here leaves destinationFile, fileName and the shown name at their previous
            // values.
            return;
        }
        fragment.destinationFile = destination;
        fragment.fileName = destination.getName();
        // fileText is set in onCreateView, so this needs the fragment's view to exist.
        fragment.fileText.setText(fragment.fileName);
    }

    public static void selectKeyStoreFile(UploadKeyStoreFragment fragment) {
        // picker is assigned in onCreate, so this must not run before the fragment is created.
        fragment.picker.launch("*/*");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultDispatcher(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upload_keystore, container, false);
        fileText = v.findViewById(R.id.textKeystoreFile);
        v.findViewById(R.id.cardPickKeystore).setOnClickListener(new DialogClickListener(this, 2));
        EditText alias = v.findViewById(R.id.editAlias);
        EditText password = v.findViewById(R.id.editAliasPassword);
        LinearLayout progress = v.findViewById(R.id.uploadProgress);
        // The listener gets the EditText views themselves rather than their text, so it reads
        // whatever is typed at click time.
        v.findViewById(R.id.cardUploadKeystore).setOnClickListener(new KeyStoreUploadClickListener(this, alias, password, progress));
        return v;
    }
}

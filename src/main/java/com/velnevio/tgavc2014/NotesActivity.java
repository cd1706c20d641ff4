/*
 * Edits the user's note for one item, named by the itemType and itemID extras. onCreate loads the
 * matching row for the current client and event into the text field. onPause writes the text back
 * if it changed, creating the row on the first save.
 */
package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.widget.EditText;

import com.velnevio.tgavc2014.dataset.NotesData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * The user's notes on a presentation or a booth, saved when the screen pauses and pushed in the
 * next sync.
 */
public class NotesActivity extends BaseActivity {

	NotesData notes = null;
	EditText notesEdit = null;
	Dao notesDao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);
		setTitle(getIntent().getStringExtra("title"));
		notesEdit = (EditText) findViewById(R.id.notes_edit);
		notesDao = databaseManager.getNotesDao();
		try {
			// queryForFirst gives null when no note exists yet, so the field stays empty.
			notes = (NotesData) notesDao.queryForFirst(notesDao.queryBuilder().where()
					.eq("itemType", new SelectArg(getIntent().getStringExtra("itemType"))).and()
					.eq("itemID", new SelectArg(getIntent().getStringExtra("itemID"))).and()
					.eq("appClientID", new SelectArg(getAccountDetails().getAppClientID())).and()
					.eq("appEventID", new SelectArg(getAccountDetails().getAppEventID())).prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (notes != null) {
			notesEdit.setText(notes.getNotes());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		String text = notesEdit.getText().toString();
		// Nothing is written when a new note is still empty or an existing one is unchanged; an
		// existing note cleared to empty is saved as empty.
		if (notes == null ? text.length() == 0 : text.equals(notes.getNotes())) {
			return;
		}
		if (notes == null) {
			notes = new NotesData(getIntent().getStringExtra("itemType"), getIntent().getStringExtra("itemID"),
					getAccountDetails().getAppClientID(), getAccountDetails().getAppEventID());
		}
		notes.setNotes(text);
		try {
			notesDao.createOrUpdate(notes);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}

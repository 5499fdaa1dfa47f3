/*
 * Room access to inside_qa_text: replacing inserts of one or many texts, a delete that clears the
 * table, and a synchronous read of all rows.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.insideqa.model.InsideQaText;

import io.reactivex.Completable;

import java.util.List;

@Dao
public interface InsideQaTextDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertInsideText(InsideQaText insideQaText);

    /**
     * List overload; all of its items are written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertInsideText(List<InsideQaText> insideQaText);

    @Query("DELETE FROM inside_qa_text")
    Completable deleteInsideQaText();

    @Query("SELECT * FROM inside_qa_text")
    List<InsideQaText> getInsideQaText();
}

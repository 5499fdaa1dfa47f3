/*
 * Declares storage for the details screen colours: a replacing insert and a full delete as
 * Completables, a blocking read of the whole row, and two blocking reads of one colour pair each.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.DetailColors;

import io.reactivex.Completable;

@Dao
public interface DetailColorsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertDetailColors(DetailColors detailColors);

    @Query("DELETE FROM DetailColors")
    Completable deleteDetailColors();

    @Query("SELECT * FROM DetailColors LIMIT 1")
    DetailColors getDetailColors();

    /**
     * The AS aliases rename the pair to hex and val so the result maps onto ColorVal.
     */
    @Query("SELECT backColorhex AS hex, backColorval AS val FROM DetailColors LIMIT 1")
    ColorVal getBackColor();

    @Query("SELECT backgroundColorhex AS hex, backgroundColorval AS val FROM DetailColors LIMIT 1")
    ColorVal getBackgroundColor();
}

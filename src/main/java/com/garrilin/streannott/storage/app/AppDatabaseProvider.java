/*
 * Builds the data-source objects that the rest of the app uses to read and write stored settings,
 * reseller, layout, color, text, download and device data. Each provider method gets the shared
 * database from AppDatabase.getInstance, takes the matching DAO and wraps it in a local
 * implementation behind its interface. Most methods build a new wrapper on every call. The
 * Microsoft Dynamics, inside-game config and inside-game text sources are instead kept in static
 * fields after the first call and reused. No method has to be called first, since the database is
 * created on demand.
 */
package com.garrilin.streannott.storage.app;

import com.garrilin.streannott.storage.app.dataSource.AppSettingsDataSource;
import com.garrilin.streannott.storage.app.dataSource.ApplicationLayoutDataSource;
import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;
import com.garrilin.streannott.storage.app.dataSource.DetailColorsDataSource;
import com.garrilin.streannott.storage.app.dataSource.DownloadDataSource;
import com.garrilin.streannott.storage.app.dataSource.FullResellerDataSource;
import com.garrilin.streannott.storage.app.dataSource.InsideGameConfigDataSource;
import com.garrilin.streannott.storage.app.dataSource.InsideGameTextDataSource;
import com.garrilin.streannott.storage.app.dataSource.InsideQaColorsDataSource;
import com.garrilin.streannott.storage.app.dataSource.InsideQaTextDataSource;
import com.garrilin.streannott.storage.app.dataSource.MicrosoftDynamicsDataSource;
import com.garrilin.streannott.storage.app.dataSource.PlayerSettingsDataSource;
import com.garrilin.streannott.storage.app.dataSource.RegisterColorsDataSource;
import com.garrilin.streannott.storage.app.dataSource.SettopboxDevicesDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocaDetailColorsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalAppSettingsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalApplicationLayoutDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalBasicResellerDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalDownloadDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalFullResellerDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalInsideGameConfigDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalInsideGameTextsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalInsideQaColorsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalInsideQaTextDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalMicrosoftDynamicsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalPlayerSettingsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalRegisterColorsDataSource;
import com.garrilin.streannott.storage.app.localDataSource.LocalSettopboxDevicesDataSource;

public class AppDatabaseProvider {

    /**
     * Returns a fresh wrapper on each call, so two callers hold different objects even though both
     * reach the same database. Any state kept inside one wrapper is not seen through another.
     */
    public static BasicResellerDataSource provideBasicResellerDataSource() {
        return new LocalBasicResellerDataSource(
                AppDatabase.getInstance().basicResellerDao()
        );
    }

    public static FullResellerDataSource provideFullResellerDataSource() {
        return new LocalFullResellerDataSource(
                AppDatabase.getInstance().fullResellerDao()
        );
    }

    public static AppSettingsDataSource provideAppSettingsDataSource() {
        return new LocalAppSettingsDataSource(
                AppDatabase.getInstance().appSettingsDao()
        );
    }

    public static PlayerSettingsDataSource providePlayerSettingsDataSource() {
        return new LocalPlayerSettingsDataSource(
                AppDatabase.getInstance().playerSettingsDao()
        );
    }

    public static ApplicationLayoutDataSource provideApplicationLayoutDataSource() {
        return new LocalApplicationLayoutDataSource(
                AppDatabase.getInstance().applicationLayoutDao()
        );
    }

    public static SettopboxDevicesDataSource provideSettoboxDevicesDataSource() {
        return new LocalSettopboxDevicesDataSource(
                AppDatabase.getInstance().settopboxDevicesDao()
        );
    }

    public static DownloadDataSource provideDownloadDataSource() {
        return new LocalDownloadDataSource(
                AppDatabase.getInstance().downloadDao()
        );
    }

    /**
     * Same pattern as the methods above: a new wrapper on each call, around the DAO of the shared
     * database.
     */
    public static DetailColorsDataSource provideDetailColorSource(){
        return new LocaDetailColorsDataSource(AppDatabase.getInstance().detailColorsDao());
    }

    public static RegisterColorsDataSource provideRegisterColorSource(){
        return new LocalRegisterColorsDataSource(AppDatabase.getInstance().registerColorsDao());
    }

    public static InsideQaColorsDataSource provideInsideQaColorSource(){
        return new LocalInsideQaColorsDataSource(AppDatabase.getInstance().insideQaColorsDao());
    }

    public static InsideQaTextDataSource provideInsideQaTextSource(){
        return new LocalInsideQaTextDataSource(AppDatabase.getInstance().insideQaTextDao());
    }

    /**
     * Cached wrapper, set on the first call to provideMicrosoftDynamicsSource and kept for the
     * rest of the process; nothing here resets it.
     */
    private static MicrosoftDynamicsDataSource microsoftDynamicsDataSource;



    /**
     * Cached by provideInsideGameDataSource and returned by every later call to it.
     */
    private static InsideGameConfigDataSource insideGameConfigDataSource;



    /**
     * Cached by provideInsideGameTextDataSource in the same way.
     */
    private static InsideGameTextDataSource insideGameTextDataSource;

    /**
     * Builds the wrapper on the first call and returns that same object afterwards, so every
     * caller shares one instance and any state it holds.
     */
    public static MicrosoftDynamicsDataSource provideMicrosoftDynamicsSource(){
        if (microsoftDynamicsDataSource == null){
            AppDatabase appDatabase = AppDatabase.getInstance();
            microsoftDynamicsDataSource = new LocalMicrosoftDynamicsDataSource(appDatabase.microsoftDynamicsDao());
        }
        return microsoftDynamicsDataSource;
    }

    /**
     * Returns the inside-game config source, built on first use from the config DAO and reused on
     * every later call.
     */
    public static InsideGameConfigDataSource provideInsideGameDataSource(){
        if (insideGameConfigDataSource == null) {
            AppDatabase appDatabase = AppDatabase.getInstance();
            insideGameConfigDataSource = new LocalInsideGameConfigDataSource(appDatabase.insideGameConfigDao());
        }
        return insideGameConfigDataSource;
    }

    /**
     * Returns the inside-game text source, using the same build-once pattern as the two methods
     * above with the text DAO.
     */
    public static InsideGameTextDataSource provideInsideGameTextDataSource(){
        if(insideGameTextDataSource == null){
            AppDatabase appDatabase = AppDatabase.getInstance();
            insideGameTextDataSource = new LocalInsideGameTextsDataSource(appDatabase.insideGameTextDao());
        }
        return insideGameTextDataSource;
    }


}

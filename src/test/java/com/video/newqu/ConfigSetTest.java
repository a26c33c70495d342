/*
 * Checks that ConfigSet setters store their values at once and that init on a separate instance
 * reads them back. The shared instance from VideoApplication writes, and a fresh instance reloads.
 * After two more setters, a second init on that same fresh instance shows the change.
 */
package com.video.newqu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigSetTest {

    @Test
    public void settersPersistAndInitReloads() {
        ConfigSet configSet = VideoApplication.mConfigSet;
        configSet.setSeletorTrue();
        ConfigSet reloaded = new ConfigSet();
        reloaded.init();
        assertTrue(reloaded.isWifiAutoPlayer());
        assertFalse(reloaded.isWifiUpload());
        assertTrue(reloaded.isVideoAddWatermark());
        assertTrue(reloaded.isVideoSaveLocation());
        assertTrue(reloaded.isWifiDownload());

        configSet.setWifiUpload(true);
        configSet.setWifiDownload(false);
        reloaded.init();
        assertTrue(reloaded.isWifiUpload());
        assertFalse(reloaded.isWifiDownload());
    }
}

/*
 * A single vg.a_2 implementation whose invoke builds or looks up a different value for each id
 * fixed at construction. ZeroProviderHolder and OneProviderHolder wrap instances in U0_2
 * definitions. Ids 0 to 28 have their own case, and any other id falls to the last one. Some cases
 * build a new object on every call, such as the disk cache, the OkHttp-backed client and the
 * service lists. Others return shared instances or the value in hg.A_2.a. Ids 5 and 6 always
 * throw, and id 17 throws when its component is absent.
 */
package app.di;

import Uh.O_2;

import android.os.StatFs;

import com.belrelia.sdk.AXSSdk;
import com.belrelia.sdk.account.cache.CacheManager;
import com.belrelia.sdk.account.navigation.AccountSettingsNavigation$changePassword$1;
import com.belrelia.sdk.account.navigation.AccountSettingsNavigation$createPassword$1;
import com.belrelia.sdk.account.ui.about.AboutScreenKt;
import com.belrelia.sdk.account.ui.about.AboutViewModel;
import com.belrelia.sdk.account.ui.landing.AccountScreenKt;
import com.belrelia.sdk.account.ui.landing.components.MenuItemsKt;
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi;

import e0.T_2;
import e0.U0_2;

import hg.A_2;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import okhttp3.OkHttpClient;

import org.koin.compose.error.UnknownKoinContext;

import wi.C_2;

public final class ProviderFactory implements vg.a_2 {
    /**
     * Set once by the caller and read on every invoke to pick the case.
     */
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        A_2 unit = A_2.a;
        switch (this.id) {
            case 0:
                {
                    U0_2 local = ZeroProviderHolder.definition;
                    return ZeroProviderDefault.INSTANCE;
                }
            case 1:
                return OneProviderDefault.INSTANCE;
            case 2:
                {
                    wi.y_2 fileSystem = wi.q_2.a;
                    bi.f_2 dispatcher = O_2.a;
                    bi.e_2 ioDispatcher = bi.e_2.f;
                    C_2 directory = wi.q_2.b.e("coil3_disk_cache");
                    // Floor used when the volume cannot be measured: if creating the directory or
                    // querying StatFs throws, the empty catch leaves maxSize at this value.
                    long maxSize = 10485760L;
                    // 2% of the volume, kept between 10 MB and 250 MB
                    try {
                        File file = directory.f();
                        // StatFs needs an existing path, so the directory is created first. When
                        // it already exists, mkdir returns false, and that result is not checked.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs fs = new StatFs(absolutePath);
                        long blockCountLong = fs.getBlockCountLong();
                        // Volume bytes are block size times block count. For example, 4096-byte
                        // blocks times 1,000,000 blocks gives 4,096,000,000 bytes, and 2% of that
                        // is 81,920,000. That figure goes to Ha.b_2.q with the two bounds.
                        maxSize = Ha.b_2.q((long) (0.02 * (fs.getBlockSizeLong() * blockCountLong)), 10485760L,
                                262144000L);
                    } catch (Exception e) {
                    }
                    // Whichever size was settled, measured or floor, goes into the cache along
                    // with the IO dispatcher, the file system and the coil3_disk_cache directory.
                    return new G3.i_2(maxSize, ioDispatcher, fileSystem, directory);
                }
            case 3:
                return e0.d_2.R("", T_2.i);
            case 4:
                return LegacyTokenApi.b();
            case 5:
                // Ids 5 and 6 supply no value and throw on every invocation.
                throw new UnknownKoinContext();
            case 6:
                throw new UnknownKoinContext();
            case 7:
                return M3.c_2.a;
            case 8:
                // Same call as id 3, but seeded with Boolean.TRUE instead of an empty string.
                return e0.d_2.R(Boolean.TRUE, T_2.i);
            case 9:
                {
                    // A new OkHttpClient on each invocation, so separate results do not share one
                    // client's connection pool.
                    OkHttpClient client = new OkHttpClient();
                    return new P3.b_2(client);
                }
            case 10:
                {
                    int value = P5.y_2.p;
                    return unit;
                }
            case 11:
                return unit;
            case 12:
                {
                    // Failures while listing the factories are reported as a service configuration error
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new P3.c_2[]{new P3.c_2()}).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return android.support.v4.media.session.a_2.U(Kh.m.p0(Kh.m.a0(iterator)));
                }
            case 13:
                {
                    Iterator iterator;
                    try {
                        // Same steps as id 12, but over an empty array, so the list handed on has
                        // no entries.
                        iterator = Arrays.asList(new U3.b_2[0]).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return android.support.v4.media.session.a_2.U(Kh.m.p0(Kh.m.a0(iterator)));
                }
            case 14:
                return V5.j_2.a();
            case 15:
                return V5.m.a();
            case 16:
                return X5.b_2.a();
            case 17:
                {
                    Xc.c_2 crashlytics = (Xc.c_2) Oc.g_2.c().b(Xc.c_2.class);
                    // A missing component fails at once with a descriptive message instead of
                    // handing null to the caller.
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    return crashlytics;
                }
            case 18:
                return AXSSdk.a();
            case 19:
                return AXSSdk.b();
            case 20:
                return CacheManager.b();
            case 21:
                return AccountSettingsNavigation$changePassword$1.a();
            case 22:
                return AccountSettingsNavigation$createPassword$1.a();
            case 23:
                return AboutScreenKt.b();
            case 24:
                return AboutViewModel.i();
            case 25:
                return AccountScreenKt.f();
            case 26:
                return AccountScreenKt.p();
            case 27:
                return AccountScreenKt.r();
            case 28:
                return MenuItemsKt.d();
            // Every id outside 0 to 28, including negative ones, ends here.
            default:
                return MenuItemsKt.r();
        }
    }
}

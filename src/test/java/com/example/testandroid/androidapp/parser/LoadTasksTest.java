/*
 * Checks the background loaders against the weather server. A flight route is fetched and parsed
 * into points, a missing page must fail, and a small photo file must come back with a path. Each
 * result lands in a one-slot blocking queue, and the test thread waits on it for up to 5 seconds.
 */
package com.example.testandroid.androidapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.testandroid.androidapp.data.RoutePointData;
import com.example.testandroid.androidapp.data.UploadImageData;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class LoadTasksTest {
    /**
     * Has capacity one because each test expects a single callback. poll returns null on timeout,
     * and the cast then passes null on to the parser.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
    private final StringResultListener listener = new StringResultListener() {
        public void onStringLoaded(String result) {
            results.add(result);
        }

        public void onFailure(Exception exception) {
            results.add(exception);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void flightRouteIsFetchedAndParsedIntoPoints() throws Exception {
        // The route is looked up by flight name through the name query parameter.
        TextLoader.loadText("http://weather1.forecast.example/airline/airlinefromname?name=CA1501", listener);
        // The first route point must be ZBAA at latitude 40.08.
        List<RoutePointData> points = WeatherParser.parseRoutePoints((String) results.poll(5, TimeUnit.SECONDS));
        assertEquals("ZBAA", points.get(0).getPointId());
        assertEquals(40.08, points.get(0).getLatLng().latitude, 1e-9);
    }

    @Test
    public void missingPageReachesOnFailure() throws Exception {
        TextLoader.loadText("http://weather1.forecast.example/airline/nosuchpage?name=CA1501", listener);
        // Any Exception counts; the test does not require a particular type.
        assertTrue(results.poll(5, TimeUnit.SECONDS) instanceof Exception);
    }

    @Test
    public void feedbackPhotoUploadReturnsItsPath() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // Writes a four-byte file with a .jpg suffix for the upload call.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The local file and the id "pid-1" are passed in, and the reply is parsed as an upload
        // result.
        FileDownloader.download(photo, "pid-1", listener);
        UploadImageData reply = JsonParser2.parseUploadImage((String) results.poll(5, TimeUnit.SECONDS));
        assertEquals(0, reply.getStatus_code());
        // The returned path must start with "/", i.e. be absolute on the server.
        assertTrue(reply.getPath().startsWith("/"));
    }
}

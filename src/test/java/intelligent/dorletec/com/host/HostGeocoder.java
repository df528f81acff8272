/*
 * Answers the geocoder's reverse lookup by asking the server at Host.serverUrl() for places within
 * 5000 m of the point, sorting the returned pois by their distance field and turning the first max
 * of them into Addresses.
 */
package intelligent.dorletec.com.host;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder on this host (robolectric.properties): a point is named by the places of
 * the map service on this machine (the stand-in's place search) nearest to it, nearest first.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) throws java.io.IOException {
        // The point is sent longitude first, the reverse of the arguments, so (39.9, 116.4) goes
        // out as "116.4,39.9".
        String query = "{\"pointLonlat\":\"" + longitude + "," + latitude + "\",\"queryRadius\":\"5000\",\"count\":\"100\"}";
        JsonArray pois;
        try (InputStream in = new URL(Host.serverUrl() + "/v2/search?postStr="
                + URLEncoder.encode(query, "UTF-8")).openStream()) {
            pois = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("pois");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement p : pois) near.add(p.getAsJsonObject());
        // Sorts ascending by metres, so a place at "120m" comes before one at "900m".
        near.sort((a, b) -> Integer.compare(metres(a), metres(b)));
        List<Address> out = new ArrayList<>();
        // A max above the number of places found returns them all.
        for (JsonObject p : near.subList(0, Math.min(max, near.size()))) {
            // lonlat is longitude first, so at[0] sets the longitude and at[1] the latitude.
            String[] at = p.get("lonlat").getAsString().split(",");
            Address address = new Address(Locale.CHINA);
            address.setFeatureName(p.get("name").getAsString());
            address.setAddressLine(0, p.get("address").getAsString());
            address.setLongitude(Double.parseDouble(at[0]));
            address.setLatitude(Double.parseDouble(at[1]));
            out.add(address);
        }
        return out;
    }

    /**
     * Turns a distance such as "350m" into 350 by dropping every "m"; any other non-digit text
     * makes parseInt throw.
     */
    private static int metres(JsonObject place) {
        return Integer.parseInt(place.get("distance").getAsString().replace("m", ""));
    }
}

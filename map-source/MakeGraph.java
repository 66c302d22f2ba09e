import com.graphhopper.GraphHopper;
import com.graphhopper.reader.osm.GraphHopperOSM;
import com.graphhopper.routing.util.EncodingManager;

/**
 * Builds the routing graph of havana.osm for car, bike and foot with GraphHopper 0.13, the version the app
 * loads. Run by make.sh.
 */
public class MakeGraph {
    public static void main(String[] args) {
        GraphHopperOSM osm = new GraphHopperOSM();
        osm.setOSMFile(args[0]);
        GraphHopper hopper = osm.forServer()
                .setGraphHopperLocation(args[1])
                .setEncodingManager(EncodingManager.create("car,bike,foot"))
                .setMinNetworkSize(0, 0);
        hopper.importOrLoad();
        hopper.close();
    }
}

package com.aldaza.conocecuba.components;

import org.oscim.layers.vector.PathLayer;
import org.oscim.map.Map;

/**
 *Pinta en el mapa las rutas que sigue cada vehiculo de transporte publico en su recorrido
 */
public class VehiclesRoutePathLayer extends PathLayer {
    /**
     * The color and stroke width are passed to PathLayer as the line style.
     */
    public VehiclesRoutePathLayer(Map map, int color, float width) {
        super(map, color, width);
    }
}

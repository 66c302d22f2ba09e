#!/usr/bin/env bash
# Remakes the map's data files from havana.osm:
#   src/main/assets/cuba.map     mapsforge map (Debian's osmosis with the mapsforge writer plugin)
#   src/main/assets/cuba-gh.zip  GraphHopper 0.13 graph for car, bike and foot
# Needs: apt-get install osmosis libmapsforge-java; Maven.
set -euo pipefail
cd "$(dirname "$0")"
assets=../src/main/assets
work=$(mktemp -d)

j=/usr/share/java
cp=$(ls /usr/share/osmosis/*.jar $j/jpf.jar $j/commons-compress.jar $j/commons-codec.jar $j/commons-io.jar \
    $j/protobuf.jar $j/osmpbf.jar $j/mapsforge-map-writer.jar $j/mapsforge-core.jar $j/kxml2.jar $j/trove4j.jar \
    $j/jts-core.jar $j/guava.jar 2>/dev/null | tr '\n' ':')
java -cp "$cp" org.openstreetmap.osmosis.core.Osmosis --read-xml havana.osm \
    --mapfile-writer file="$work/cuba.map" bbox=23.1300,-82.3900,23.1460,-82.3450
cp "$work/cuba.map" "$assets/cuba.map"

mvn -q -B dependency:build-classpath -Dmdep.outputFile="$work/cp.txt"
javac -d "$work/classes" -cp "$(cat "$work/cp.txt")" MakeGraph.java
java -cp "$work/classes:$(cat "$work/cp.txt")" MakeGraph havana.osm "$work/cuba-gh"
rm -f "$assets/cuba-gh.zip"
(cd "$work" && zip -qr "$OLDPWD/$assets/cuba-gh.zip" cuba-gh)
rm -rf "$work"

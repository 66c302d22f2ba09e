#!/usr/bin/env bash
# Starts or stops the stand-in data server (stubs/server) on 127.0.0.1:443, and writes the settings that
# point the app's server names at it: a hosts file and a trust store holding its certificate.
#   bash scripts/server.sh start|stop
# The JVM options for the app are then in target/server/jvm.args.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=$PWD/target/server
case "${1:-start}" in
stop)
    [ -f "$dir/pid" ] && kill "$(cat "$dir/pid")" 2>/dev/null || true
    rm -f "$dir/pid"
    ;;
start)
    bash "$0" stop
    mkdir -p "$dir"
    hosts="guide-data.example appsync.example sync-host.example guide-app.example"
    echo "127.0.0.1 localhost $hosts" > "$dir/hosts"
    if [ ! -f "$dir/server.p12" ]; then
        san=$(printf 'dns:%s,' $hosts)
        keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 30 -dname CN=guide-data.example \
            -ext "SAN=${san%,}" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -noprompt >/dev/null 2>&1
        keytool -exportcert -alias server -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer" >/dev/null 2>&1
        keytool -importcert -alias server -file "$dir/server.cer" -keystore "$dir/trust.p12" -storetype PKCS12 \
            -storepass changeit -noprompt >/dev/null 2>&1
    fi
    rm -f "$dir/work/fail"
    java stubs/server/DataServer.java 443 stubs/server "$dir/work" "$dir/server.p12" changeit > "$dir/server.log" 2>&1 &
    echo $! > "$dir/pid"
    for _ in $(seq 1 100); do
        grep -q "DataServer on" "$dir/server.log" 2>/dev/null && break
        kill -0 "$(cat "$dir/pid")" 2>/dev/null || { cat "$dir/server.log"; exit 1; }
        sleep 0.2
    done
    cat "$dir/server.log"
    echo "-Djdk.net.hosts.file=$dir/hosts -Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit -Dstub.server.work=$dir/work" > "$dir/jvm.args"
    ;;
esac

#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric, with the stand-in data server up.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/server.sh start
trap 'bash scripts/server.sh stop' EXIT
mvn -B test -Dserver.args="$(cat target/server/jvm.args)"

#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher activity, with the stand-in data server up, and shows
# what a user sees on each screen it reaches: the visible texts, and a PNG of it under target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/server.sh start
trap 'bash scripts/server.sh stop' EXIT
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
    -Dserver.args="$(cat target/server/jvm.args)" -Dsurefire.printSummary=false 2>&1 \
    | grep -v -e '^\[' -e '^Intent = ' -e '^Invalid ID' -e '^$' || true

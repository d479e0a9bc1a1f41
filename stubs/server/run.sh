#!/bin/sh
# Builds and starts the API server replacement (ApiServer.java) in the background, or stops it.
#   stubs/server/run.sh start [port] [dataDir]    default port 8080, data dir target/server/data
#   stubs/server/run.sh stop
# JAVA_OPTS passes settings, e.g. JAVA_OPTS=-Dapi.token.ttl=60 (token lifetime in seconds).
# The pid goes to target/server/server.pid, the log to target/server/server.log (SERVER_OUT moves both).
set -e
here=$(cd "$(dirname "$0")" && pwd)
out="${SERVER_OUT:-$here/../../target/server}"
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}"
case "${1:-start}" in
start)
    mkdir -p "$out/classes"
    rm -f "$out/server.log"
    javac -nowarn -cp "$gson" -d "$out/classes" "$here/ApiServer.java"
    java $JAVA_OPTS -cp "$out/classes:$gson" ApiServer "${2:-8080}" "${3:-$out/data}" "$here/data" >"$out/server.log" 2>&1 &
    echo $! >"$out/server.pid"
    # Waits until the port answers (at most 10 s).
    for i in 1 2 3 4 5 6 7 8 9 10; do
        grep -qs listening "$out/server.log" && { cat "$out/server.log"; exit 0; }
        sleep 1
    done
    cat "$out/server.log"; exit 1 ;;
stop)
    [ -f "$out/server.pid" ] && kill "$(cat "$out/server.pid")" && rm -f "$out/server.pid" ;;
*)
    echo "usage: $0 start [port] [dataDir] | stop" >&2; exit 2 ;;
esac

#!/usr/bin/env bash
# Runs COMMAND... with the MongoDB stand-in (stubs/mongo) serving on localhost:27017, then stops it.
log="$(dirname "$0")/mongo.log"
mvn -B -f "$(dirname "$0")/mongo/pom.xml" compile exec:java > "$log" 2>&1 &
pid=$!
trap 'kill $pid; wait $pid' EXIT
until (echo > /dev/tcp/localhost/27017) 2>/dev/null; do
    if ! kill -0 $pid 2>/dev/null; then cat "$log"; exit 1; fi
    sleep 1
done
"$@"

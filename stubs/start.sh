#!/usr/bin/env bash
# Starts the API stand-in (stubs/ApiStub.java) on 127.0.0.1:443 for Maven's test step and waits
# until it listens; it stops when the calling Maven ends. $1: a class path holding Gson.
# STUB_DATA names another data file (default stubs/data.json).
set -eu
cd "$(dirname "$0")/.."
[ -f target/stub.p12 ] || keytool -genkeypair -keystore target/stub.p12 -storetype PKCS12 -storepass jrjnh-stub \
    -alias api -keyalg RSA -dname CN=api.topthink.com -ext SAN=dns:api.topthink.com -validity 3650
java -cp "$1" stubs/ApiStub.java target/stub.p12 jrjnh-stub "${STUB_DATA:-stubs/data.json}" "$PPID" > target/stub.log 2>&1 &
for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && exit 0
    kill -0 $! 2>/dev/null || break
    sleep 0.2
done
cat target/stub.log >&2
exit 1

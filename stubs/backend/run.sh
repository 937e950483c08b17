#!/usr/bin/env bash
# Starts the app on this machine against stand-ins of its servers, all on 127.0.0.1:
# - Backend (Backend.java, Routes.java, XmppBridge.java; data from seed.json) replaces the messaging
#   and console REST APIs; one-time sign-in codes are printed here, as a mail or SMS sink would;
# - Debian's prosody (prosody.cfg.lua) replaces the XMPP server, installed when missing;
# then runs the app from LaunchActivity under Robolectric (src/test/java/run/AppRun.java), which
# prints each screen and reads commands (type N text | click text | select text | back | show | wait | quit).
# BACKEND_PORT (default 8099) moves the REST stand-in; XMPP stays on 5222, the app's fixed port.
# RUN_HOST (default 127.0.0.1, any loopback address) lets two runs work side by side.
set -euo pipefail
cd "$(dirname "$0")/../.."
PORT="${BACKEND_PORT:-8099}"
HOST="${RUN_HOST:-127.0.0.1}"
RUN="$PWD/target/backend-run"
CP_FILE=target/run-classpath.txt

if [ ! -f target/test-classes/run/AppRun.class ] || [ -n "$(find src stubs pom.xml -newer target/test-classes/run/AppRun.class -type f -not -path 'stubs/backend/*' -print -quit)" ]; then
    echo "building ..."
    mvn -B -q -o test-compile || mvn -B -q test-compile
fi
if [ ! -s "$CP_FILE" ] || [ pom.xml -nt "$CP_FILE" ]; then
    mvn -B -q -o dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$CP_FILE" \
        || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$CP_FILE"
fi
CP="$(cat "$CP_FILE")"
rm -rf "$RUN" && mkdir -p "$RUN/classes" "$RUN/data"
javac -nowarn -d "$RUN/classes" -cp "$CP" stubs/backend/*.java 2>&1 | grep -v '^Note:' || true

PIDS=()
cleanup() { for p in "${PIDS[@]}"; do kill "$p" 2>/dev/null || true; done; }
trap cleanup EXIT

# XMPP: prosody with a certificate for xmpp.example that the two JVMs below trust.
if ! command -v prosody >/dev/null && [ "$(id -u)" = 0 ]; then
    echo "installing prosody ..."
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq prosody >/dev/null || true
fi
TRUST=()
if command -v prosody >/dev/null; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=xmpp.example \
        -addext "subjectAltName=DNS:xmpp.example,DNS:muc.im.example" \
        -keyout "$RUN/xmpp.example.key" -out "$RUN/xmpp.example.crt" 2>/dev/null
    keytool -importcert -noprompt -alias xmpp -file "$RUN/xmpp.example.crt" -keystore "$RUN/trust.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    TRUST=(-Djavax.net.ssl.trustStore="$RUN/trust.p12" -Djavax.net.ssl.trustStorePassword=changeit)
    sed "s#@RUN@#$RUN#g; s#@PORT@#5222#g; s#@HOST@#$HOST#g" stubs/backend/prosody.cfg.lua > "$RUN/prosody.cfg.lua"
    cp stubs/backend/mod_case_rooms.lua "$RUN/"
    AS=()
    if [ "$(id -u)" = 0 ] && id prosody >/dev/null 2>&1; then chown -R prosody "$RUN"; AS=(runuser -u prosody --); fi
    { java -cp "$RUN/classes:$CP" Backend --accounts stubs/backend/seed.json; echo "backend backend-secret"; } |
        while read -r user password; do
            "${AS[@]}" prosodyctl --config "$RUN/prosody.cfg.lua" register "$user" xmpp.example "$password" >/dev/null
        done
    "${AS[@]}" prosody --config "$RUN/prosody.cfg.lua" -F > "$RUN/prosody.out" 2>&1 &
    PIDS+=($!)
    sleep 1
    XMPP=(-Dxmpp.host=$HOST -Dxmpp.port=5222)
else
    echo "prosody is not installed: running without XMPP"
    XMPP=()
fi

java "${TRUST[@]}" "${XMPP[@]}" -Dbackend.host="$HOST" -Dbackend.files="$RUN/uploads" -cp "$RUN/classes:$CP" Backend "$PORT" stubs/backend/seed.json > "$RUN/backend.log" 2>&1 &
BACKEND=$!
PIDS+=($BACKEND)
tail -n +1 -F --pid="$BACKEND" "$RUN/backend.log" 2>/dev/null | grep --line-buffered -E 'sign-in code|listening|XMPP|mass message' &
for _ in $(seq 50); do grep -q listening "$RUN/backend.log" 2>/dev/null && break; sleep 0.2; done

java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -Djava.security.manager=allow --add-opens=java.base/java.io=ALL-UNNAMED "${TRUST[@]}" \
    -Dapi.url="http://$HOST:$PORT/" -Dconsole.url="http://$HOST:$PORT/" -Dchat.host=$HOST \
    -cp "target/test-classes:target/classes:$CP" org.junit.runner.JUnitCore run.AppRun

#!/usr/bin/env python3
"""Resolve the full dependency closure of a list of G:A:V roots the way Gradle would
(module metadata first, pom second, highest version wins, dependency constraints honoured),
printing one line per artifact: group:artifact:version:type (type = aar | jar | pom)."""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/amp-resolve")
SKIP_GROUPS = ("org.jetbrains.compose", "org.jetbrains.androidx")

def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(REPO + "/" + path, timeout=60).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None

def base(g, a, v): return "%s/%s/%s/%s-%s" % (g.replace(".", "/"), a, v, a, v)

def vkey(v):
    parts = re.split(r"[.\-]", v)
    parts += ["0"] * (4 - len(parts)) if all(x.isdigit() for x in parts) else []
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        elif re.match(r"(alpha|beta|rc|dev|eap|m)\d*$", p.lower()): out.append((0, 0, p))
        else: out.append((1, 0, p))
    return out

NS = "{http://maven.apache.org/POM/4.0.0}"
def t(el, name):
    x = el.find(NS + name)
    if x is None: x = el.find(name)
    return x.text.strip() if x is not None and x.text else None

pom_cache = {}
def load_pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache: return pom_cache[key]
    data = fetch(base(g, a, v) + ".pom")
    if not data:
        pom_cache[key] = None; return None
    data = re.sub(rb'xmlns="[^"]+"', b"", data, count=1)
    root = ET.fromstring(data)
    props, dm = {}, {}
    par = root.find("parent")
    if par is not None:
        pp = load_pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
        if pp: props.update(pp["props"]); dm.update(pp["dm"])
    gid = t(root, "groupId") or (t(par, "groupId") if par is not None else g)
    ver = t(root, "version") or (t(par, "version") if par is not None else v)
    props.update({"project.groupId": gid, "project.version": ver, "pom.version": ver, "version": ver, "project.parent.version": t(par, "version") if par is not None else ver})
    pe = root.find("properties")
    if pe is not None:
        for c in pe: props[c.tag] = (c.text or "").strip()
    def interp(s):
        if s is None: return None
        for _ in range(5): s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dme = root.find("dependencyManagement/dependencies")
    if dme is not None:
        for d in dme.findall("dependency"):
            dg, da, dv = interp(t(d, "groupId")), interp(t(d, "artifactId")), interp(t(d, "version"))
            if t(d, "scope") == "import":
                bp = load_pom(dg, da, clean(dv))
                if bp: dm.update(bp["dm"])
            else: dm[(dg, da)] = dv
    deps = []
    de = root.find("dependencies")
    if de is not None:
        for d in de.findall("dependency"):
            if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true": continue
            dg, da = interp(t(d, "groupId")), interp(t(d, "artifactId"))
            dv = interp(t(d, "version")) or dm.get((dg, da))
            if dv: deps.append((dg, da, clean(interp(dv))))
    res = {"props": props, "dm": dm, "deps": deps, "packaging": interp(t(root, "packaging")) or "jar"}
    pom_cache[key] = res
    return res

def clean(v):
    if v is None: return None
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)[,\])]", v)
    if m: return m.group(1).strip() or re.findall(r"[\d.]+", v)[0]
    return v

def describe(g, a, v):
    """-> (deps, constraints, type, redirect)"""
    mod = fetch(base(g, a, v) + ".module")
    if mod:
        j = json.loads(mod)
        vs = j.get("variants", [])
        def score(var):
            at = var.get("attributes", {})
            if at.get("org.gradle.usage") not in ("java-runtime",): return -1
            if at.get("org.gradle.category", "library") != "library": return -1
            if at.get("org.gradle.docstype"): return -1
            s = 1
            pt = at.get("org.jetbrains.kotlin.platform.type")
            if pt == "androidJvm": s += 4
            elif pt == "jvm": s += 3
            elif pt is not None: return -1
            if at.get("com.android.build.api.attributes.BuildTypeAttr") == "debug": return -1
            if at.get("org.gradle.jvm.environment") == "android": s += 1
            return s
        best = max(vs, key=score, default=None)
        if best is not None and score(best) >= 0:
            if "available-at" in best:
                r = best["available-at"]
                return [], [], "pom", (r["group"], r["module"], r["version"])
            deps = []
            for d in best.get("dependencies", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if dv: deps.append((d["group"], d["module"], clean(dv)))
            cons = []
            for d in best.get("dependencyConstraints", []):
                ver = d.get("version", {})
                dv = ver.get("strictly") or ver.get("requires")
                if dv: cons.append((d["group"], d["module"], clean(dv)))
            files = best.get("files", [])
            typ = "pom"
            for f in files:
                if f["name"].endswith(".aar"): typ = "aar"
                elif f["name"].endswith(".jar"): typ = "jar"
            return deps, cons, typ, None
    p = load_pom(g, a, v)
    if p is None:
        return None
    pk = p["packaging"]
    typ = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
    return p["deps"], [], typ, None

group_pins = {}
def pinned_ok(g, a):
    v = group_pins[g]
    return bool(fetch(base(g, a, v) + ".pom"))

def main():
    roots = []
    forced = {}
    global group_pins
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line: continue
        if line.startswith("!!"):
            g, v = line[2:].split(":"); group_pins[g] = v; continue
        if line.startswith("!"):
            g, a, v = line[1:].split(":"); forced[(g, a)] = v; continue
        roots.append(tuple(line.split(":")))
    info = {}
    chosen = dict(forced)
    for g, a, v in roots:
        if (g, a) not in forced and vkey(v) > vkey(chosen.get((g, a), "0")): chosen[(g, a)] = v
    pool = ThreadPoolExecutor(16)
    for _ in range(20):
        # walk from roots with chosen versions
        seen, frontier, wanted, typ = set(), [(g, a) for g, a, v in roots], {}, {}
        changed = False
        while frontier:
            todo = [(g, a, chosen[(g, a)]) for g, a in frontier if (g, a) not in seen]
            for ga in frontier: seen.add(ga)
            todo = list(dict.fromkeys(todo))
            for key, d in zip(todo, pool.map(lambda k: info.get(k) or describe(*k), todo)):
                info[key] = d
            nxt = []
            for g, a, v in todo:
                d = info[(g, a, v)]
                if d is None:
                    print("MISSING %s:%s:%s" % (g, a, v), file=sys.stderr); continue
                deps, cons, ty, redir = d
                typ[(g, a)] = ty
                if redir: deps = [redir]
                for dg, da, dv in deps + cons:
                    if dg.startswith(SKIP_GROUPS): continue
                    if (dg, da) in forced: dv = forced[(dg, da)]
                    elif dg in group_pins and pinned_ok(dg, da): dv = forced[(dg, da)] = group_pins[dg]
                    cur = chosen.get((dg, da))
                    if cur is None or vkey(dv) > vkey(cur):
                        chosen[(dg, da)] = dv; changed = True
                for dg, da, dv in deps:
                    if dg.startswith(SKIP_GROUPS): continue
                    nxt.append((dg, da))
            frontier = nxt
        if not changed: break
    for (g, a) in sorted(seen):
        print("%s:%s:%s:%s" % (g, a, chosen[(g, a)], typ.get((g, a), "?")))

main()

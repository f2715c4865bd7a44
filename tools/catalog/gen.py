#!/usr/bin/env python3
"""Writes the catalogue's view lists, views (.jrf) and stores (.jdb) under catalog/views from the
specs in views_spec.py beside this file. Every view gets all four .jrf sections, so that each
field has its format, sorting and selection parameters."""
import os, sys
here = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, here)
from views_spec import VIEWS
out = os.path.join(sys.argv[1] if len(sys.argv) > 1 else '.', 'views')
os.makedirs(out, exist_ok=True)
CRLF = '\r\n'
TYPES = {'t': 0, 'l': 1, 'u': 2, 'd': 3}

def fields_of(v):
    return v['fields'] if 'fields' in v else VIEWS[v['pid']]['fields'] if v.get('pid') else []

def base(vid):
    v = VIEWS[vid]
    return base(v['pid']) if v.get('pid') else vid

ds, dr = [], []
for vid in sorted(VIEWS):
    v = VIEWS[vid]
    fields = [f.split(':') for f in fields_of(VIEWS[base(vid)])]
    n = len(fields)
    store = base(vid)
    name = 'v%d' % vid
    if store == vid:
        flags = v.get('remote', 0)
        ds.append('%d|%s|%d|%s|?|?|none' % (vid, name, flags, v.get('table', name)))
        rows = v.get('rows', [])
        lines = ['%d|%d|%d|0' % (len(rows), n, v.get('ro', 0)),
                 '|'.join('%d|%s' % (TYPES[t], fn) for t, fn in fields)]
        for r in rows:
            assert len(r) == n, (vid, r)
            lines.append('|'.join(str(x) for x in r))
        open(os.path.join(out, name + '.jdb'), 'w', newline='').write(CRLF.join(lines) + CRLF)
    dr.append('%d|%d|%d|%s|%s' % (vid, v.get('pid', 0), store, name, v.get('title', name)))
    sel = v.get('sel', {})
    fmap = v.get('map', list(range(n)))    # the store field that each of the view's fields shows
    fields = [fields[m] for m in fmap] + fields[len(fmap):]
    n = len(fields)
    fmap = fmap + list(range(len(fmap), n))
    jrf = [str(vid), str(n)] + ['%d|0|%d' % (fmap[i], 0 if i in v.get('hidden', ()) else 1) for i in range(n)]
    jrf += ['0', '13579', '4|6|4|8|9|13|0|9', str(n)] + ['0.2|0|0'] * n
    jrf += ['0', '13579', str(n)] + ['%d|%d' % (v.get('sort', {}).get(i, (0, 0))) for i in range(n)]
    jrf += ['13579', str(n)]
    for i, (t, fn) in enumerate(fields):
        m, lo, hi, match = sel.get(i, (5, '*', '*', '*'))
        jrf.append('%d|%d|%s|%s|%s' % (TYPES[t], m, lo, hi, match))
    open(os.path.join(out, name + '.jrf'), 'w', newline='').write(CRLF.join(jrf) + CRLF)
open(os.path.join(out, 'dslist.lst'), 'w', newline='').write(CRLF.join([str(len(ds))] + ds) + CRLF)
open(os.path.join(out, 'drlist.lst'), 'w', newline='').write(CRLF.join([str(len(dr))] + dr) + CRLF)
print(len(ds), 'stores,', len(dr), 'views')

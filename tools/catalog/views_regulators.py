"""Pressure regulators (forms 14 to 19). KVP: the sizes (flow combo) by capacity range, the
superheat and pressure curves, and the capacity of each size by pressure offset, pressure
difference and evaporating temperature."""
import math

P = '-'
REFS = [('R 22', 1, 1.0), ('R 134a', 2, 0.8), ('R 404A / R 507', 3, 0.9)]
# KVP sizes: name, code, capacity range, flow number, capacity (kW) at 0.3 bar offset, -10 C
KVP = [('KVP 12', '034L0021', 'Up to 20 kW', 1, 6.0), ('KVP 15', '034L0022', 'Up to 20 kW', 2, 10.0),
       ('KVP 22', '034L0023', 'Up to 20 kW', 3, 16.0), ('KVP 28', '034L0029', 'Above 20 kW', 4, 28.0),
       ('KVP 35', '034L0030', 'Above 20 kW', 5, 40.0)]


def kvp_rows():
    rows = []
    for name, code, rng, flow, q in KVP:
        for ref, r, f in REFS:
            for offset in (0.1, 0.3, 0.6):
                for dp in ((0.3, 0.6) if r == 2 else (0.6,)):
                    for t in range(-20, 25, 5):
                        cap = q * f * math.sqrt(offset / 0.3) * (1 + 0.5 * (dp - 0.3)) * (1 + 0.02 * (t + 10))
                        rows.append([flow, r, offset, dp, t, round(cap, 2)])
    return rows


STAGE = ['d:Flow', 'd:Refrigerant', 'd:Offset', 'd:Difference', 'd:Temperature', 'd:Capacity', 't:A', 't:Product']
VIEWS = {
    116: {'fields': ['t:Range'], 'ro': 1, 'rows': [['Up to 20 kW'], ['Above 20 kW']]},
    117: {'fields': ['t:Size', 't:Product', 't:Code', 't:Range', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[n, '%s evaporating pressure regulator' % n, c, rng, P, flow] for n, c, rng, flow, q in KVP]},
    # superheat and pressure difference corrections: refrigerant, superheat, factor, difference, factor
    105: {'fields': ['d:Refrigerant', 'd:Superheat', 'd:Factor', 'd:Difference', 'd:Factor2'], 'ro': 1,
          'rows': [[r, sh, f1, dp, f2] for ref, r, f in REFS for sh, f1, dp, f2 in ((15, 1.0, 0.2, 1.0), (25, 1.05, 0.5, 1.2), (40, 1.1, 1.2, 1.6))]},
    104: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    # capacities: flow, refrigerant, pressure offset, pressure difference, evaporating temperature, capacity
    103: {'fields': STAGE[:6], 'ro': 1, 'rows': kvp_rows()},
    # the stages of the selection, and what the results form lists of the last
    125: {'fields': STAGE},
    126: {'fields': STAGE},
    204: {'pid': 126, 'map': [7, 2, 5, 0, 1, 3, 4, 6], 'hidden': (3, 4, 5, 6, 7)},
    # the selection: refrigerant, capacity, temperatures, ..., needed capacity, product, code
    127: {'fields': ['t:Refrigerant', 't:Capacity', 't:Evaporating', 't:Outlet', 'd:Pressure', 't:Superheat', 'd:A', 't:B',
                     'd:Needed', 't:Range', 't:Product', 't:Code', 'd:C', 't:D', 't:E', 't:F', 't:G']},
}

# KVR: sizes (source combo) by table, the level correction and the capacity by pressure offset,
# pressure difference and condensing temperature
KVR = [('KVR 12', '034L0091', 1, 8.0), ('KVR 15', '034L0092', 2, 13.0), ('KVR 22', '034L0093', 3, 20.0), ('KVR 28', '034L0094', 4, 32.0)]


def kvr_rows():
    rows = []
    for name, code, flow, q in KVR:
        for ref, r, f in REFS:
            for k in (0.2, 0.5, 1.0):
                for dp in (1.5, 3.0):
                    for t in range(20, 70, 10):
                        cap = q * f * math.sqrt(k / 0.5) * (1 + 0.1 * (dp - 1.5)) * (1 - 0.005 * (t - 40))
                        rows.append([flow, r, k, dp, t, round(cap, 2), round(cap * 0.284, 2)])
    return rows


VIEWS.update({
    119: {'fields': ['t:Table'], 'ro': 1, 'rows': [['Standard table']]},
    120: {'fields': ['t:Size', 't:Product', 't:Code', 't:Table', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[n, '%s condensing pressure regulator' % n, c, 'Standard table', P, flow] for n, c, flow, q in KVR]},
    275: {'fields': ['t:Size', 't:A'], 'ro': 1, 'rows': [[n, P] for n, c, flow, q in KVR]},
    110: {'fields': ['t:Type', 'd:Kind'], 'ro': 1, 'rows': [['Capacity in kW', 0]]},
    111: {'fields': ['t:Unit', 'd:Kind'], 'ro': 1, 'rows': [['Standard unit', 1], ['No unit', 3]]},
    128: {'fields': ['t:Sub', 't:A', 't:B', 't:Text', 't:C', 't:D', 'd:Unit'], 'ro': 1,
          'rows': [['Standard sub', P, P, 'Pilot', P, P, 1], ['No sub', P, P, '-', P, P, 3]]},
    129: {'fields': ['t:Part', 't:A', 't:Code', 't:Sub'], 'ro': 1, 'rows': [['Pilot valve', P, '034L0200', 'Standard sub']]},
    # level correction: refrigerant, level, factor
    108: {'fields': ['d:Refrigerant', 'd:Level', 'd:Factor'], 'ro': 1,
          'rows': [[r, lv, fc] for ref, r, f in REFS for lv, fc in ((-40, 1.3), (-20, 1.15), (0, 1.0), (10, 0.95))]},
    107: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    # capacities: flow, refrigerant, pressure offset, pressure difference, condensing temperature,
    # capacity (kW), capacity (TR)
    106: {'fields': ['d:Flow', 'd:Refrigerant', 'd:Offset', 'd:Difference', 'd:Temperature', 'd:Capacity', 'd:CapacityTR'], 'ro': 1,
          'rows': kvr_rows()},
    206: {'pid': 126, 'map': [7, 2, 5, 3, 4, 0, 1, 6], 'hidden': (4, 5, 6, 7)},
})

# KVL: sizes (subtype combo) by type, the range correction and the capacity by pressure offset,
# crankcase temperature and pressure threshold
KVL = [('KVL 12', '034L0041', 1, 5.0), ('KVL 15', '034L0042', 2, 9.0), ('KVL 22', '034L0043', 3, 15.0), ('KVL 28', '034L0044', 4, 24.0)]


def kvl_rows():
    rows = []
    for name, code, flow, q in KVL:
        for ref, r, f in REFS:
            for k in (0.2, 0.5, 1.0):
                for t in range(-20, 15, 5):
                    cap = q * f * math.sqrt(k / 0.5) * (1 + 0.015 * (t + 10))
                    rows.append([flow, r, k, t, 4, round(cap, 2)])
    return rows


VIEWS.update({
    115: {'fields': ['t:Type'], 'ro': 1, 'rows': [['Standard']]},
    118: {'fields': ['t:Size', 't:Product', 't:Code', 't:Type', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[n, '%s crankcase pressure regulator' % n, c, 'Standard', P, flow] for n, c, flow, q in KVL]},
    # range correction: refrigerant, range, factor
    102: {'fields': ['d:Refrigerant', 'd:Range', 'd:Factor'], 'ro': 1,
          'rows': [[r, x, fc] for ref, r, f in REFS for x, fc in ((15, 1.0), (25, 1.05), (40, 1.1))]},
    101: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    # capacities: flow, refrigerant, pressure offset, temperature, threshold, capacity
    100: {'fields': ['d:Flow', 'd:Refrigerant', 'd:Offset', 'd:Temperature', 'd:Threshold', 'd:Capacity'], 'ro': 1, 'rows': kvl_rows()},
    207: {'pid': 126, 'map': [7, 2, 5, 3, 4, 0, 1, 6], 'hidden': (3, 4, 5, 6, 7)},
})

# KVC: sizes (subtype combo) by mode, the temperature correction and the capacity by pressure
# offset and saturation temperature
KVC = [('KVC 12', '034L0131', 1, 6.0), ('KVC 15', '034L0132', 2, 11.0), ('KVC 22', '034L0133', 3, 18.0)]


def kvc_rows():
    rows = []
    for name, code, flow, q in KVC:
        for ref, r, f in REFS:
            for k in (0.2, 0.5, 1.0, 2.0):
                for t in range(-30, 30, 10):
                    rows.append([flow, r, k, t, round(q * f * math.sqrt(k / 0.5) * (1 + 0.02 * (t + 10)), 2)])
    return rows


VIEWS.update({
    121: {'fields': ['t:Mode'], 'ro': 1, 'rows': [['Hot gas bypass']]},
    122: {'fields': ['t:Size', 't:Product', 't:Code', 't:Mode', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[n, '%s capacity regulator' % n, c, 'Hot gas bypass', P, flow] for n, c, flow, q in KVC]},
    # temperature correction: refrigerant, temperature, factor
    99: {'fields': ['d:Refrigerant', 'd:Temperature', 'd:Factor'], 'ro': 1,
         'rows': [[r, x, fc] for ref, r, f in REFS for x, fc in ((25, 1.0), (35, 1.1), (50, 1.25))]},
    98: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    # capacities: flow, refrigerant, pressure offset, saturation temperature, capacity
    97: {'fields': ['d:Flow', 'd:Refrigerant', 'd:Offset', 'd:Temperature', 'd:Capacity'], 'ro': 1, 'rows': kvc_rows()},
    130: {'pid': 126, 'map': [7, 2, 4, 3, 5, 0, 1, 6], 'hidden': (3, 4, 5, 6, 7)},
})

# CPCE: suction kinds, sizes (discharge combo), the capacity by suction temperature and liquid
# temperature, and the temperature rise by capacity ratio
CPCE = [('CPCE 12', '034N0081', 1, 6.0), ('CPCE 15', '034N0082', 2, 11.0), ('CPCE 22', '034N0083', 3, 18.0)]
VIEWS.update({
    123: {'fields': ['t:Suction'], 'ro': 1, 'rows': [['Suction line injection']]},
    124: {'fields': ['t:Size', 't:Product', 't:Code', 't:Suction', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[n, '%s capacity regulator' % n, c, 'Suction line injection', P, flow] for n, c, flow, q in CPCE]},
    131: {'fields': ['t:Target'], 'ro': 1, 'rows': [['Liquid injection valve LG']]},
    132: {'fields': ['t:Part', 't:A', 't:B', 't:Target', 't:C', 't:Code'], 'ro': 1,
          'rows': [['LG 12-16', P, P, 'Liquid injection valve LG', P, '034N0200']]},
    95: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    109: {'fields': ['t:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1, 'rows': [[P, P, P, P, 0]]},
    # capacities: flow, refrigerant, suction temperature, liquid temperature, capacity
    94: {'fields': ['d:Flow', 'd:Refrigerant', 'd:Suction', 'd:Liquid', 'd:Capacity'], 'ro': 1,
         'rows': [[flow, r, ts, tl, round(q * f * (1 + 0.02 * (ts + 10)) * (1 + 0.01 * tl), 2)]
                  for n, c, flow, q in CPCE for ref, r, f in REFS for ts in range(-30, 20, 10) for tl in range(0, 40, 10)]},
    # temperature rise: refrigerant, suction temperature, rise, capacity ratio
    96: {'fields': ['d:Refrigerant', 'd:Suction', 'd:Rise', 'd:Ratio'], 'ro': 1,
         'rows': [[r, ts, rise, ratio] for ref, r, f in REFS for ts in range(-30, 20, 10) for ratio, rise in ((0.5, 2), (1, 4), (2, 8), (4, 14), (8, 22))]},
    133: {'pid': 126, 'map': [2, 4, 3, 0, 7, 1, 5, 6], 'hidden': (2, 3, 5, 6, 7)},
})
